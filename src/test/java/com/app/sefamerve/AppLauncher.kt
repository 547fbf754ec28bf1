/*
 * Drives a full app start under Robolectric. It builds each activity the app asks for, lets the
 * main looper settle, prints the visible texts, and follows the next started intent until
 * MainActivity appears or a minute passes. The change-language screen is the one step that needs a
 * tap, which is given once the server has gone quiet.
 */
package com.app.sefamerve

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.sefamerve.activity.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a device would, with Robolectric as the host: the stand-in shop first, then the
 * real App and SplashActivity; each screen the app starts is started in turn until the main screen
 * shows, and what the screens show is printed. Run by README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    /**
     * Runs in the constructor, so the server is up before the test method starts.
     */
    init { println("Shop stand-in server: " + ShopTestServer.start().baseUrl()) }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("App started: ${app.javaClass.name}, base URL ${config.AppConfig.baseUrl}")
        var intent: Intent? = Intent(app, SplashActivity::class.java)
        // One 60-second deadline bounds the walk through the screens and each wait for the next
        // screen.
        val end = System.currentTimeMillis() + 60000
        while (intent != null && System.currentTimeMillis() < end) {
            // The class comes from the intent's component; setup runs create, start and resume,
            // and makes the activity visible.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
            // Runs the tasks queued on the main looper, such as posted UI work and delivered
            // results.
            shadowOf(Looper.getMainLooper()).idle()
            println("Screen: ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView)
            if (activity is MainActivity) return
            if (activity is com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity) {
                // A person taps once the screen has settled: no request of its own for half a second.
                var served = -1
                var quietSince = System.currentTimeMillis()
                while (System.currentTimeMillis() - quietSince < 500) {
                    shadowOf(Looper.getMainLooper()).idle()
                    // Any newly served request resets the timer, so the loop ends only after 500
                    // ms with no new requests.
                    ShopTestServer.server.servedRequests().size.let { if (it != served) { served = it; quietSince = System.currentTimeMillis() } }
                    Thread.sleep(10)
                }
                println("(tapping the start-shopping button, as a person would)")
                activity.findViewById<View>(R.id.startShoppingButton)!!.performClick()
            }
            // Cleared so that the loop below waits for the app's next start request.
            intent = null
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // Returns and removes the oldest started intent, or gives null when none has been
                // started yet.
                intent = shadowOf(app).nextStartedActivity
                // The short sleep gives background threads, such as network calls, time to post
                // their results.
                Thread.sleep(10)
            }
        }
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        // Spinners and bottom bars are ViewGroups, so their child texts are printed before these
        // lines.
        if (view is android.widget.Spinner) println("  Spinner: ${view.selectedItem}")
        if (view is com.google.android.material.bottomnavigation.BottomNavigationView)
            for (i in 0 until view.menu.size()) println("  Tab: ${view.menu.getItem(i).title}")
    }
}
