/*
 * Covers start-up end to end. The real SplashActivity runs against the shop server until it starts
 * the next screen, and the tests then check what the splash stored and how MainActivity handles
 * deep-link and push extras. runSplash sets English and hands off to ShopTestServer.runSplash.
 * startMain builds MainActivity from the intent the splash produced, and startedBy reads what that
 * main screen launched next. Koin's global context is stopped after every test, so no test
 * inherits the previous one's.
 */
package com.app.sefamerve

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.discover.DiscoverFragment
import com.app.sefamerve.utils.push.InsiderPushNotificationModel
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.google.android.material.bottomnavigation.BottomNavigationView
import helpers.ApiExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class StartToMainTest {
    /**
     * Runs for every test instance, but server is lazy, so the server starts once per JVM and
     * later calls just return it.
     */
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, so each use shadows the current test's application rather than one captured
     * earlier.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun runSplash(intent: Intent): Intent {
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
        return ShopTestServer.runSplash(intent)
    }

    private fun startMain(intent: Intent): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Lets work that setup posted to the main looper run before the test inspects the activity
        // or its started intents.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The first screen of this app that [activity] started (the notification-permission request aside). */
    private fun startedBy(activity: MainActivity): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.packageName == activity.packageName }

    @Test
    fun appStartsToItsMainScreen() {
        val next = runSplash(Intent())
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val countries = ApiExecutor.getStoredObject("SPPARAM_COUNTRIES", CountriesResponse::class.java)!!
        // The stored country list must contain TR with id 215, and the stored settings must carry
        // TR as the country code.
        assertTrue(countries.countries.any { it.code == "TR" && it.country_id == 215 })
        assertEquals("TR", ApiExecutor.getStoredObject("SPPARAM_SETTINGS", SettingsResponse::class.java)!!.country_code)
        assertNotNull(ApiExecutor.getStoredObject("SPPARAM_INDEX", IndexResponse::class.java)!!.home)
        val translations = ApiExecutor.getStoredObject("SPPARAM_TRANSLATIONS", TranslationsModelResponse::class.java)!!
        // The expected value is read from the server's own data for English, so this proves
        // English translations were fetched and stored.
        assertEquals(ShopTestServer.shopText("en", "common_cancel_btn"), translations.common_cancel_btn)
        val main = startMain(next)
        assertNotNull(main.supportActionBar)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.menu
        assertEquals(5, tabs.size())
        // Tab titles come from the stored translations; the first and last of the five are
        // checked.
        assertEquals(translations.toolbar_top_tabs_discover, tabs.getItem(0).title.toString())
        assertEquals(translations.toolbar_bottom_tabs_account, tabs.getItem(4).title.toString())
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The Discover screen is the primary navigation fragment right after start.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DiscoverFragment)
    }

    @Test
    fun deepLinkOpensTheProductItNames() {
        val next = runSplash(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/openproduct/101")))
        // The splash passes the path segment after openproduct on as a string extra of the main
        // intent.
        assertEquals("101", next.getStringExtra("openproduct"))
        val opened = startedBy(startMain(next))
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        // PARAM_URL is the product REST URL built from that id.
        assertEquals("https://www.shop.example/rest/1.5/product/101", opened.getStringExtra("PARAM_URL"))
        // A command with nothing after it opens the main screen alone.
        val bare = runSplash(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/openproduct")))
        assertEquals(MainActivity::class.java.name, bare.component!!.className)
        // Without an id after the command, no openproduct extra is set at all.
        assertNull(bare.getStringExtra("openproduct"))
    }

    @Test
    fun pushExtraOpensTheCombineItNames() {
        // The push payload arrives as the string extra CLICK_PUSH_DATA; combineId=2 leads
        // MainActivity to the combine page whose URL ends in combines/2.
        val next = runSplash(Intent().putExtra("CLICK_PUSH_DATA", "{combineId=2}"))
        val opened = startedBy(startMain(next))
        assertEquals(CombineDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.shop.example/rest/1.5/product/combines/2", opened.getStringExtra("PARAM_URL"))
        // A push's product list given as its query alone is handed on as it is.
        App.instance.insiderPushResponse = InsiderPushNotificationResponse(InsiderPushNotificationModel(productList = "category_id=2"), 0)
        // The push response is set on App before a plain splash run, and its productList query
        // comes out unchanged as the openproductlist extra.
        assertEquals("category_id=2", runSplash(Intent()).getStringExtra("openproductlist"))
    }
}
