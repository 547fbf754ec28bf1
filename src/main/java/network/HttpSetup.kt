/*
 * Rebuilds the shared OkHttpClient with the app's cookie jar, body-level logging, and a rewrite
 * that sends the shop's hosts to the configured server.
 */
package network

import com.app.sefamerve.App
import com.app.sefamerve.utils.HttpLogger
import config.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Finishes the client that App built: the cookie jar shared with the WebView, request logging and,
 * when AppConfig.serverUrl is set, the shop's hosts sent to that server.
 */
object HttpSetup {
    private val shopHosts = listOf("www.shop.example", "analytics.shop.example")

    /**
     * App.cookieJar must be set before this runs, or the !! throws NullPointerException.
     */
    fun init() {
        val builder = HttpClientHolder.client.newBuilder()
            .cookieJar(App.cookieJar!!)
            .addInterceptor(HttpLoggingInterceptor(HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
        // This interceptor is added after the logger, and OkHttp runs interceptors in the order
        // they were added, so the log shows the shop URL before the rewrite.
        builder.addInterceptor { chain ->
            val url = chain.request().url
            val server = AppConfig.serverUrl?.toHttpUrl()
            // Read on every request. Other hosts, or no configured server, pass through unchanged.
            // Shop hosts keep their path and query but take the server's scheme, host and port.
            if (server == null || url.host !in shopHosts) chain.proceed(chain.request())
            else chain.proceed(chain.request().newBuilder()
                .url(url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()).build())
        }
        // Any client taken from the holder before this line keeps the old settings.
        HttpClientHolder.client = builder.build()
    }
}
