/*
 * Starts one local ShopServer lazily and publishes its address as the shop.server system property.
 * It also supplies the looper-driven waits that the Robolectric tests here rely on. Network
 * replies arrive on background threads, while LiveData delivery and UI work run on the paused main
 * looper. So every wait repeats the same turn: idle the main looper, test a condition, sleep 10
 * ms, and fail through check once a wall-clock deadline passes. The splash helpers drive the real
 * SplashViewModel or SplashActivity against that server and copy its results into preferences and
 * App fields; openMainController then builds the MainActivity the splash asked to start.
 */
package com.app.sefamerve

import android.os.Looper
import com.murgupluoglu.request.RequestResult
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopstub.ShopServer

/** One stand-in shop for the whole test run; the app reaches it through the shop.server setting. */
object ShopTestServer {
    /**
     * The property is set inside the lazy initializer, so it is written once, when anything first
     * reads server. Port 0 is passed and the real port is read back with port(), so the URL
     * carries the port actually bound.
     */
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("shop.server", "http://127.0.0.1:${it.port()}") }
    }

    /**
     * Only forces the lazy server and returns the same instance every time, so constructors and
     * helpers may call it repeatedly.
     */
    fun start() = server

    /** The stand-in's translation of [key] in [lang], as shop.json holds it. */
    fun shopText(lang: String, key: String): String {
        val data = ShopServer.loadData()
        // Each key's translations form an array indexed like the languages array. For example,
        // with languages [tr, en], the English text is element 1. An unknown lang gives indexOf -1
        // and the element lookup throws.
        return data.getAsJsonObject("translations").getAsJsonArray(key)[data.getAsJsonArray("languages").map { it.asString }.indexOf(lang)].asString
    }

    /** Runs the main looper until [liveData] holds a finished result (status 2 or 3), and returns every status seen. */
    fun <T> await(liveData: LiveData<RequestResult<T>>, timeoutMs: Long = 20000): List<Int> {
        val seen = mutableListOf<Int>()
        // observeForever also delivers the value already held, if any, so seen can start with a
        // status that was set before this call.
        liveData.observeForever { seen.add(it.status) }
        val end = System.currentTimeMillis() + timeoutMs
        // A null value keeps the loop going just like an unfinished status. If 2 or 3 is already
        // there, the body never runs and seen holds only the replayed status.
        while (liveData.value?.status.let { it != 2 && it != 3 }) {
            // The deadline is checked before each turn, so a request that never finishes throws
            // IllegalStateException instead of hanging the test.
            check(System.currentTimeMillis() < end) { "no answer within $timeoutMs ms" }
            // Runs everything queued on the paused main looper, which is where values posted from
            // network threads reach the observer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    /** Runs the main looper until [value] answers non-null, and returns that answer. */
    fun <T : Any> waitFor(timeoutMs: Long = 30000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Tested after idling and before the deadline check, so a value ready on the first
            // pass returns at once even with a zero timeout.
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing within $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    /** Runs SplashActivity with [intent] until it starts another screen, and returns that screen's intent. */
    fun runSplash(intent: android.content.Intent): android.content.Intent {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val splashClass = com.app.sefamerve.activity.splash.SplashActivity::class.java
        // setClass retargets the caller's intent at SplashActivity but keeps its action, data and
        // extras; setup() drives create, start and resume.
        val splash = org.robolectric.Robolectric.buildActivity(splashClass, intent.setClass(app, splashClass)).setup().get()
        // Each poll pops one intent from the activity, or else from the application, because the
        // next screen may be started through either context. An intent naming SplashActivity
        // itself is discarded and the wait goes on.
        return waitFor { (shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.takeIf { it.component?.className != splashClass.name } }
    }

    /** Turns the main looper until [done] holds (or fails after [timeoutMs] naming [what]). */
    fun waitFor(what: String, timeoutMs: Long = 20000, done: () -> Boolean) = until(timeoutMs, what, done)

    /** Keeps what the splash chain stores before any screen opens: translations, settings and index (English). */
    fun storeStartData() {
        // The language is stored before any request is made, as the splash chain would find it.
        preferences.AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
        val splash = org.koin.core.context.GlobalContext.get().get<com.app.sefamerve.activity.splash.SplashViewModel>()
        // Each get call only starts a request, and await pumps the looper until its result is
        // finished. The !! on value and data then fail the test at once if the server answered
        // without data.
        splash.getTranslations(); await(splash.translationsResult)
        helpers.ApiExecutor.savePreference(splash.translationsResult.value!!.data!!.translations, "SPPARAM_TRANSLATIONS")
        // Results go both to preferences under the SPPARAM keys and to App's fields, so a screen
        // started afterwards finds them in either place.
        com.app.sefamerve.App.translationsResponse = splash.translationsResult.value!!.data!!.translations
        // Settings and index follow one at a time, each awaited before the next request starts.
        splash.getSettings(); await(splash.settingsResult)
        helpers.ApiExecutor.savePreference(splash.settingsResult.value!!.data, "SPPARAM_SETTINGS")
        com.app.sefamerve.App.settingsResponse = splash.settingsResult.value!!.data!!
        splash.getIndex(); await(splash.indexResult)
        helpers.ApiExecutor.savePreference(splash.indexResult.value!!.data, "SPPARAM_INDEX")
        com.app.sefamerve.App.indexResponse = splash.indexResult.value!!.data!!
    }
}

/** Idles the main looper until [done] holds (network answers arrive on other threads). */
fun until(timeoutMs: Long = 20000, what: String = "the condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // done is tested before the first idle, so an already-true condition returns without turning
    // the looper; what only appears in the timeout message.
    while (!done()) {
        check(System.currentTimeMillis() < end) { "waited in vain $timeoutMs ms for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the splash chain (English) against the stand-in and starts the MainActivity it opens, with [extras] added. */
fun openMain(extras: android.content.Intent.() -> Unit = {}): MainActivity = openMainController(extras).get()

/** [openMain], answering the activity's controller (for newIntent, pause/resume). */
fun openMainController(extras: android.content.Intent.() -> Unit = {}): org.robolectric.android.controller.ActivityController<MainActivity> {
    // Forces the server and its property to exist before the splash makes its first request.
    ShopTestServer.start()
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    preferences.AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
    // Only the intents this splash starts matter, so its controller is not kept.
    org.robolectric.Robolectric.buildActivity(com.app.sefamerve.activity.splash.SplashActivity::class.java).setup()
    var next: android.content.Intent? = null
    // Each poll pops one intent; intents for other screens are popped and dropped until one names
    // MainActivity, with a 30-second limit.
    until(30000) { next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }; next != null }
    // Empties the application's queue, so a later nextStartedActivity in a test sees only what
    // MainActivity starts.
    while (shadowOf(app).nextStartedActivity != null) Unit // what the splash chain started besides
    // extras runs on the exact intent the splash produced. next!! holds because until returns only
    // after next was set.
    val main = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, next!!.apply(extras)).setup()
    // Advances the looper's own clock by 400 ms and runs tasks that come due. Unlike the top-level
    // idleFor(ms), it does not wait real time.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)) // the bottom bar takes taps again
    return main
}

/** Turns the main looper for [ms] milliseconds of real time (network answers arrive on other threads). */
fun idleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    // With ms of zero or less the loop body never runs, unlike DetailTestSupport.idle, whose
    // do-while always turns the looper once.
    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
}
