package com.app.sefamerve

import android.os.Looper
import com.murgupluoglu.request.RequestResult
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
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
}

/** Runs the splash chain (English) against the stand-in and starts the main screen it opens. */
fun startMainScreen(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    preferences.AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
    org.robolectric.Robolectric.buildActivity(com.app.sefamerve.activity.splash.SplashActivity::class.java).setup()
    val end = System.currentTimeMillis() + 30000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.let {
            return org.robolectric.Robolectric.buildActivity(MainActivity::class.java, it).setup().get().also { idleFor(200) }
        }
        check(System.currentTimeMillis() < end) { "the splash chain did not reach the main screen" }
        Thread.sleep(10)
    }
}

/** Turns the main looper for [ms] milliseconds of real time (network answers arrive on other threads). */
fun idleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
}
