/*
 * Sets up the application process. It picks HMS push when the Google Play services check fails,
 * publishes itself and a cookie jar in the companion, starts Koin, and saves the IDFA in the
 * background. It also feeds connectivity changes into networkState, which opens the no-connection
 * screen, logs every EventCollector result, and builds the shared OkHttp client before
 * HttpSetup.init runs. The companion caches four API responses. Each is read from ApiExecutor's
 * stored objects on first access unless a setter filled it earlier, and every alias property
 * routes to the same loading getter.
 */
package com.app.sefamerve

import android.net.NetworkInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.WebViewCookieJar
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.app.sefamerve.utils.saveIdfa
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.HmsMessaging
import config.AppConfig
import app.di.AppModule
import helpers.ApiExecutor
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.HttpClientHolder
import network.HttpSetup
import network.MemoryCache
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : androidx.multidex.MultiDexApplication(), androidx.work.Configuration.Provider {
    // WorkManager initialises on demand from this (no manifest merging brings its startup provider).
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    /**
     * Written only from the ReactiveNetwork subscription on the main thread. The observer in
     * onCreate reacts to DISCONNECTED.
     */
    val networkState = MutableLiveData<NetworkInfo.State>()

    companion object Storage {
        // The getter is renamed because its default JVM name would clash with getInstance().
        // Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
        @get:JvmName("instanceField") lateinit var instance: App
        var cookieJar: WebViewCookieJar? = null
        // Each store stays uninitialized until a setter or its getter fills it, and after that its
        // getter never reads storage again.
        private lateinit var translationsStore: TranslationsModelResponse
        private lateinit var countriesStore: CountriesResponse
        private lateinit var indexStore: IndexResponse
        private lateinit var settingsStore: SettingsResponse

        // These start empty until other code assigns them.
        var sessionToken: String = ""
        var languageCode: String = ""
        var countryCode: String = ""

        // Other names callers use for the stores above; reads go through the loading getters below.
        var translationsResponse: TranslationsModelResponse
            // The rename avoids a JVM signature clash with getTranslationsResponse(). The same
            // holds for the renamed getters of settingsResponse, countriesResponse and
            // indexResponse.
            @JvmName("translationsResponseAlias") get() = getTranslationsResponse()
            set(value) { translationsStore = value }
        var translations: TranslationsModelResponse
            // The rename avoids a clash with the getTranslations() function declared just below.
            @JvmName("translationsAlias") get() = getTranslationsResponse()
            set(value) { translationsStore = value }
        fun getTranslations() = getTranslationsResponse()
        var settingsResponse: SettingsResponse
            @JvmName("settingsResponseAlias") get() = getSettingsResponse()
            set(value) { settingsStore = value }
        var settings: SettingsResponse
            get() = getSettingsResponse()
            set(value) { settingsStore = value }
        var countriesResponse: CountriesResponse
            @JvmName("countriesResponseAlias") get() = getCountriesResponse()
            set(value) { countriesStore = value }
        var countries: CountriesResponse
            get() = getCountriesResponse()
            set(value) { countriesStore = value }
        var indexResponse: IndexResponse
            @JvmName("indexAlias") get() = getIndexResponse()
            set(value) { indexStore = value }
        fun indexResponse() = getIndexResponse()
        // Throws NullPointerException while cookieJar is null, which it is until onCreate creates
        // it.
        val webViewCookieHandler: WebViewCookieJar get() = cookieJar!!
        // The page URL the collector sends as data[url] (EventCollector reads it as languageCode).
        var productUrl by this::languageCode
        // Text of the notice shown after a product is added to the cart.
        fun getCartNotification(): String = getTranslationsResponse().cart_add_success_msg

        fun getInstance(): App {
            return instance
        }

        // On first use this loads the stored copy. If nothing is stored, it caches a
        // default-constructed TranslationsModelResponse, so it never fails for a missing value.
        fun getTranslationsResponse(): TranslationsModelResponse {
            if (!::translationsStore.isInitialized) {
                val response = ApiExecutor.getStoredObject(
                    "SPPARAM_TRANSLATIONS", TranslationsModelResponse::class.java
                ) as TranslationsModelResponse?
                translationsStore = response ?: TranslationsModelResponse()
            }

            return translationsStore
        }

        fun getCountriesResponse(): CountriesResponse {
            if (!::countriesStore.isInitialized) {
                // Unlike translations, a missing stored value throws NullPointerException here.
                // The index and settings getters behave the same way.
                countriesStore = ApiExecutor.getStoredObject(
                    "SPPARAM_COUNTRIES", CountriesResponse::class.java
                )!! as CountriesResponse
            }

            return countriesStore
        }

        fun getIndexResponse(): IndexResponse {
            if (!::indexStore.isInitialized) {
                indexStore = ApiExecutor.getStoredObject(
                    "SPPARAM_INDEX", IndexResponse::class.java
                )!! as IndexResponse
            }

            return indexStore
        }

        fun getSettingsResponse(): SettingsResponse {
            if (!::settingsStore.isInitialized) {
                settingsStore = ApiExecutor.getStoredObject(
                    "SPPARAM_SETTINGS", SettingsResponse::class.java
                )!! as SettingsResponse
            }

            return settingsStore
        }

    }

    var insiderPushResponse: InsiderPushNotificationResponse? = null

    override fun onCreate() {
        // The platform requires the superclass call before any other setup.
        super.onCreate()

        // Result codes that mean the services cannot be used
        val isGmsAvailable = !listOf(3, 1, 9).contains(com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this))
        listOf(3, 1, 9).contains(HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this))
        // For example, a check result of 9 is in the list, so isGmsAvailable is false and isHms
        // becomes true. A result outside the list leaves isHms false.
        AppConfig.isHms = !isGmsAvailable
        // HMS push initializes itself only when HMS was chosen above.
        HmsMessaging.getInstance(this).setAutoInitEnabled(AppConfig.isHms)

        // Init Global App
        instance = this
        // From here on, webViewCookieHandler returns this jar instead of throwing.
        cookieJar = WebViewCookieJar()

        // Init Utils

        com.blankj.utilcode.util.Utils.init(this)
        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(true)

        // Init Koin

        startKoin {
            // Koin receives this Application as its Android context and loads AppModule.module.
            androidContext(this@App)
            modules(AppModule.module)
        }

        // This runs on the IO dispatcher in a new scope, and onCreate does not wait for it to
        // finish.
        CoroutineScope(Dispatchers.IO).launch {
            saveIdfa(this@App)
        }


        // Init Reactive

        com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(this)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { connectivity: com.github.pwittchen.reactivenetwork.library.rx2.Connectivity ->
                com.blankj.utilcode.util.LogUtils.d("ReactiveNetwork", connectivity.toString())
                // observeOn(mainThread) puts this on the main thread, which LiveData's value
                // setter requires.
                networkState.value = connectivity.state()
            }
        // A lost connection opens the no-connection screen, which closes itself once connected again.
        networkState.observeForever { if (it == NetworkInfo.State.DISCONNECTED) startActivity(android.content.Intent(this, com.app.sefamerve.activity.noconnection.NoConnectionActivity::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) }

        // Init Events

        EventCollector.events.observeForever(Observer<com.murgupluoglu.request.RequestResult<*>> { result ->
            when (result.status) {
                // Status 2 logs result.data and status 3 logs result.message. Other statuses reach only the
                // general log below.
                2 -> {
                    com.blankj.utilcode.util.LogUtils.d("STATUS_SUCCESS", result.data)
                }

                3 -> {
                    com.blankj.utilcode.util.LogUtils.d("STATUS_ERROR", result.message)
                }
            }

            // Logged for every result, whatever its status.
            com.blankj.utilcode.util.LogUtils.d("status", result.status)
        })

        // Records whether HMS was selected.
        com.blankj.utilcode.util.LogUtils.d("IS_HMS", AppConfig.isHms)

        // Init OkHttp

        val context = applicationContext.applicationContext
        // Uses a disk cache of 10485760 bytes (10 × 1024 × 1024) in "cache_an" under cacheDir and
        // 60-second connect, read and write timeouts. It is assigned before HttpSetup.init() is
        // called.
        HttpClientHolder.client = OkHttpClient().newBuilder()
            .cache(Cache(File(context.cacheDir, "cache_an"), 10485760))
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()



        HttpSetup.init()

        // Init Cache

        MemoryCache.getInstance()
    }
}
