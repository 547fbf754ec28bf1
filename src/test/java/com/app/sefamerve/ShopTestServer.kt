package com.app.sefamerve

import android.os.Looper
import com.murgupluoglu.request.RequestResult
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import shopstub.ShopServer

/** One stand-in shop for the whole test run; the app reaches it through the shop.server setting. */
object ShopTestServer {
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("shop.server", "http://127.0.0.1:${it.port()}") }
    }

    fun start() = server

    /** Runs the main looper until [liveData] holds a finished result (status 2 or 3), and returns every status seen. */
    fun <T> await(liveData: LiveData<RequestResult<T>>, timeoutMs: Long = 20000): List<Int> {
        val seen = mutableListOf<Int>()
        liveData.observeForever { seen.add(it.status) }
        val end = System.currentTimeMillis() + timeoutMs
        while (liveData.value?.status.let { it != 2 && it != 3 }) {
            check(System.currentTimeMillis() < end) { "no answer within $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    /** Turns the main looper until [done] holds (or fails after [timeoutMs] naming [what]). */
    fun waitFor(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "waited in vain for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Keeps what the splash chain stores before any screen opens: translations, settings and index (English). */
    fun storeStartData() {
        preferences.AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
        val splash = org.koin.core.context.GlobalContext.get().get<com.app.sefamerve.activity.splash.SplashViewModel>()
        splash.getTranslations(); await(splash.translationsResult)
        helpers.ApiExecutor.savePreference(splash.translationsResult.value!!.data!!.translations, "SPPARAM_TRANSLATIONS")
        com.app.sefamerve.App.translationsResponse = splash.translationsResult.value!!.data!!.translations
        splash.getSettings(); await(splash.settingsResult)
        helpers.ApiExecutor.savePreference(splash.settingsResult.value!!.data, "SPPARAM_SETTINGS")
        com.app.sefamerve.App.settingsResponse = splash.settingsResult.value!!.data!!
        splash.getIndex(); await(splash.indexResult)
        helpers.ApiExecutor.savePreference(splash.indexResult.value!!.data, "SPPARAM_INDEX")
        com.app.sefamerve.App.indexResponse = splash.indexResult.value!!.data!!
    }
}
