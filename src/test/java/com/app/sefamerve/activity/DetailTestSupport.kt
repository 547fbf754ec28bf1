/*
 * Gives the detail tests the state the splash would leave, plus small probes of the UI. shopData
 * and main call SplashViewModel requests in order, awaiting each one and saving its result to
 * preferences or App, and open then builds the activity with a PARAM_URL extra. idle pumps the
 * main looper for a span of real time. texts flattens a view tree into its TextView strings, and
 * dialog, dialogTexts and started read the latest MaterialDialog and started intent from
 * Robolectric's shadows.
 */
package com.app.sefamerve.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.activity.splash.SplashViewModel
import helpers.ApiExecutor
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the product and combine detail tests: shop texts, a screen opened on a URL, dialogs, started screens. */
object DetailTestSupport {
    /** What the splash leaves before a detail opens: the shop's texts and settings. */
    fun shopData() {
        // The server comes first, so its address property exists before the first request.
        ShopTestServer.start()
        val splash = GlobalContext.get().get<SplashViewModel>()
        // Settings are saved to preferences here, but translations go only to App.translations;
        // main adds them to preferences as well.
        splash.getSettings(); ShopTestServer.await(splash.settingsResult)
        ApiExecutor.savePreference(splash.settingsResult.value!!.data, "SPPARAM_SETTINGS")
        splash.getTranslations(); ShopTestServer.await(splash.translationsResult)
        App.translations = splash.translationsResult.value!!.data!!.translations
    }

    /** The main screen as the splash leaves it: countries, index, settings and texts stored first. */
    fun main(): MainActivity {
        shopData()
        val splash = GlobalContext.get().get<SplashViewModel>()
        splash.getCountries(); ShopTestServer.await(splash.countriesResult)
        ApiExecutor.savePreference(splash.countriesResult.value!!.data, "SPPARAM_COUNTRIES")
        splash.getIndex(); ShopTestServer.await(splash.indexResult)
        ApiExecutor.savePreference(splash.indexResult.value!!.data, "SPPARAM_INDEX")
        // Saved only after shopData has filled App.translations.
        ApiExecutor.savePreference(App.translations, "SPPARAM_TRANSLATIONS")
        // idle lets work posted during setup run before the activity is returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun <A : Activity> open(cls: Class<A>, url: String): A {
        shopData()
        // The intent names cls explicitly and carries url under PARAM_URL.
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("PARAM_URL", url)
        // Returns right after setup; callers await the screen's own result themselves.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        // The do-while turns the looper at least once, even for ms of zero or less. The default is
        // 300 ms of real time.
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } while (System.currentTimeMillis() < end)
    }

    /**
     * Walks depth-first in child order and counts TextView subclasses such as buttons. For a
     * dialog with a title and a message, the list starts [title, message].
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog shown last (null when none is showing). */
    fun dialog(): MaterialDialog? = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }

    /**
     * Empty when no dialog is showing; otherwise the window's texts in tree order, which is why
     * tests compare the first entries with take(2).
     */
    fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /** The next screen started from [activity] or from the application. */
    fun started(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
