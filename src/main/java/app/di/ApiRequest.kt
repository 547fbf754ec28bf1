/*
 * Creates the shop API's Retrofit service from AppConfig's base URL, the shared HTTP client and a
 * Gson converter.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import config.AppConfig
import network.HttpClientHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the shop's Retrofit service on the App's client, which carries the shared cookie jar.
 */
class ApiRequest {
    /**
     * Each ApiRequest instance builds its own Retrofit service when it is constructed.
     */
    val serviceInterface: ServiceInterface = create()

    companion object {
        @JvmStatic
        fun create(): ServiceInterface = Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .client(HttpClientHolder.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServiceInterface::class.java)

        // Builds a fresh Retrofit on every call, exactly like create.
        @JvmStatic
        fun getService(): ServiceInterface = create()
    }
}
