/*
 * Robolectric tests for the screens around the shop: the first-launch language and country choice,
 * the web view's session page and link routing, the no-service, no-connection and test screens.
 * Launches go through runSplash, which returns the intent the splash starts next, and the tests
 * then build that screen and drive it. State is read back from AppPreferences, App's stored
 * settings and translations, ShadowLog and shadow intents. Asynchronous replies are awaited with
 * waitFor, which polls until its lambda gives a non-null value.
 */
package com.app.sefamerve

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.app.sefamerve.ShopTestServer.runSplash
import com.app.sefamerve.ShopTestServer.waitFor
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.noconnection.NoConnectionActivity
import com.app.sefamerve.activity.noservice.NoServiceActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountryResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import preferences.AppPreferences
import shopstub.ShopServer

/** Language and country, the web view, the no-service, no-connection and test screens. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    /**
     * Runs once per test method, because JUnit builds a new instance for each one.
     */
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads the preferences of the current test's app.
     */
    private val prefs get() = AppPreferences.getInstance().preferences

    @Test
    fun firstLaunchAsksLanguageAndCountryAndRestartsInTheChosenOne() {
        // With no stored language or country, the splash opens the language choice screen.
        val first = runSplash(Intent())
        assertEquals(ChangeLanguageActivity::class.java.name, first.component!!.className)
        val screen = Robolectric.buildActivity(ChangeLanguageActivity::class.java, first).setup().get()
        val vm = screen.viewModel
        // Opening the screen makes a pick by itself, so its translations arrive before anything is
        // touched.
        waitFor { vm.translationsLiveData.value?.takeIf { it.status == 2 } } // the automatic pick made on opening
        val spinner = screen.findViewById<Spinner>(R.id.countriesSpinner)!!
        val codes = (0 until spinner.count).map { (spinner.getItemAtPosition(it) as CountryResponse).code }
        // The spinner lists the countries in the same order as the server's data file.
        assertEquals(ShopServer.loadData().getAsJsonArray("countries").map { it.asJsonObject["code"].asString }, codes)
        // A country the shop does not know: the settings reply fails and the chain stops there.
        val countries = vm.countriesLiveData.value
        // With an unknown code the settings reply is a failure, and the countries are not fetched
        // again, so the same object stays.
        vm.updateSettings("999")
        assertFalse(waitFor { vm.settingsLiveData.value?.takeIf { it.status == 2 } }.data!!.isSuccess)
        assertSame(countries, vm.countriesLiveData.value)

        spinner.setSelection(codes.indexOf("DE"))
        val before = vm.translationsLiveData.value
        val logsBefore = ShadowLog.getLogs().size
        screen.findViewById<View>(R.id.deutschButton)!!.performClick()
        // Compares by identity with the earlier value, so only a new finished reply counts.
        waitFor { vm.translationsLiveData.value?.takeIf { it !== before && it.status == 2 } }
        assertEquals(ShopTestServer.shopText("de", "splash_screen_start_shopping_btn"), screen.findViewById<TextView>(R.id.startShoppingButton)!!.text.toString())
        screen.findViewById<View>(R.id.startShoppingButton)!!.performClick()
        // The restart may be started from the activity or from the app context, so both queues are
        // checked.
        val restart = waitFor { shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // Both flags are set, so the old task is cleared and the app starts again in a new one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertEquals("de", prefs.getString("SPPARAM_SELECTED_APP_LANGUAGE", ""))
        assertEquals("DE", prefs.getString("SPPARAM_SELECTED_COUNTRY_CODE", ""))
        // The push topics subscribed since the choice are the new country's region (DE: EU), not the old one's.
        val subscribed = ShadowLog.getLogs().drop(logsBefore).mapNotNull { Regex("subscribe to region (\\w+)").find(it.msg)?.groupValues?.get(1) }
        assertEquals(setOf("EU"), subscribed.toSet())
        // With language and country now stored, the splash goes on to MainActivity.
        assertEquals(MainActivity::class.java.name, runSplash(restart).component!!.className)
        assertEquals(ShopTestServer.shopText("de", "common_cancel_btn"), App.getTranslations().common_cancel_btn)
        assertEquals("DE", App.getSettingsResponse().country_code)
    }

    @Test
    fun webViewOpensTheSessionsPageAndRoutesLinks() {
        val service = GlobalContext.get().get<ServiceInterface>()
        // Logs in through the API so the web view opens with a session.
        assertTrue(runBlocking { service.login("ayse@shop.example", "secret123", "rc") }.isSuccess)
        val url = System.getProperty("shop.server") + "/account"
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("PARAM_URL", url)).setup().get()
        val web = screen.binding.webView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // Called by hand because Robolectric's WebView loads nothing; finishing the page is what
        // saves the customer id.
        client.onPageFinished(web, url)
        assertEquals(1001, waitFor { prefs.getInt("SPPARAM_CUSTOMER_ID", -1).takeIf { it != -1 } })
        assertEquals(View.GONE, screen.binding.progressBar.visibility)

        // A tel: link is handed to the dialer as ACTION_DIAL.
        client.shouldOverrideUrlLoading(web, "tel:5321234567")
        assertEquals(Intent.ACTION_DIAL to "tel:5321234567", shadowOf(screen).nextStartedActivity.let { it.action to it.dataString })
        client.shouldOverrideUrlLoading(web, "mailto:help@shop.example")
        // A mailto: link starts a chooser, and the mail intent wrapped in EXTRA_INTENT carries the
        // address.
        assertEquals("help@shop.example", shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.schemeSpecificPart)
        // A link ending in .pdf is opened outside the web view with ACTION_VIEW.
        client.shouldOverrideUrlLoading(web, "https://www.shop.example/terms.pdf")
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        client.shouldOverrideUrlLoading(web, "https://www.shop.example/terms.pdf?v=2")
        // With a query after .pdf the link no longer ends in .pdf, so it loads in the web view.
        assertEquals("https://www.shop.example/terms.pdf?v=2", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun settingsWithTheServiceOffOpenTheNoServiceScreen() {
        // German with country AT gives settings whose service is off.
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "de")
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_COUNTRY_CODE", "AT")
        val next = runSplash(Intent())
        assertEquals(NoServiceActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(NoServiceActivity::class.java, next).setup().get()
        assertEquals(screen.getString(R.string.no_service_title), screen.findViewById<TextView>(R.id.noServiceTitleTextView)!!.text.toString())
        screen.onBackPressed()
        // Back does not close the screen; only its button does.
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.noServiceButton)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun lostConnectionOpensTheNoConnectionScreenUntilConnected() {
        // The App publishes network state in this LiveData, and setting it triggers the app's
        // reaction at once.
        val state = (app as App).networkState
        waitFor { state.value } // the connectivity the App observes at start
        // Losing the connection starts the no-connection screen from the application context.
        state.value = NetworkInfo.State.DISCONNECTED
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NoConnectionActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(NoConnectionActivity::class.java, opened).setup().get()
        assertEquals(screen.getString(R.string.try_again), screen.findViewById<TextView>(R.id.tryAgainButton)!!.text.toString())
        val image = screen.findViewById<android.widget.ImageView>(R.id.imgNoConnection)!!
        // Waits for Glide to set the image.
        waitFor { image.drawable } // the image Glide loads
        state.value = NetworkInfo.State.CONNECTING
        // While still connecting, back does not close the screen.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        state.value = NetworkInfo.State.CONNECTED
        assertTrue(screen.isFinishing)
        // Reconnecting only finishes the screen; nothing new is started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun testScreenShowsDeviceIdsAndCopiesThePushToken() {
        AppPreferences.getInstance().putString("SPPARAM_PUSH_TOKEN", "token-7")
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val token = screen.findViewById<TextView>(R.id.pushToken)!!
        // The token is filled in later, so the test waits for non-empty text.
        waitFor { token.text.takeIf { it.isNotEmpty() } }
        assertEquals("PUSH_TOKEN - token-7", token.text.toString())
        val info = screen.findViewById<TextView>(R.id.testTextView)!!.text.toString()
        // The info text is passed as the failure message, so a failing check shows what the screen
        // showed.
        assertTrue(info, info.contains("ANDROID_ID - ") && info.contains("IDFA - " + prefs.getString("SPPARAM_IDFA", "")) && info.contains("IS_HMS - "))
        val button = screen.findViewById<TextView>(R.id.button)!!
        assertEquals(screen.getString(R.string.test_device_button), button.text.toString())
        button.performClick()
        assertTrue(screen.findViewById<TextView>(R.id.hardware)!!.text.startsWith("MANUFACTURER - "))
        // A long click on the token copies just the token, without its label, to the clipboard.
        assertTrue(token.performLongClick())
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("token-7", clip.getItemAt(0).text.toString())
    }
}
