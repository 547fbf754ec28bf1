/*
 * Robolectric tests for push display and taps, push token registration, the event collector and
 * Firebase event logging, each run against ShopTestServer. Push messages go through
 * ExtensionMessagingService.onMessageReceived. Each shown notification's tap intent is then played
 * through runSplash, and the extras that reach MainActivity are compared with what the message
 * named. The token test inspects WorkManager's queue and the server-side effect of the worker. The
 * collector and analytics tests count the events recorded by the server or by FirebaseAnalytics
 * before and after each step. Koin is stopped after every test, and the analytics switch is
 * restored in a finally block.
 */
package com.app.sefamerve

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.app.sefamerve.ShopTestServer.runSplash
import com.app.sefamerve.ShopTestServer.waitFor
import com.app.sefamerve.activity.noconnection.NoConnectionActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.activity.splash.SplashViewModel
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.SfmAnalytics
import com.app.sefamerve.utils.push.ExtensionMessagingService
import com.app.sefamerve.utils.push.InsiderPushNotificationModel
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.huawei.hms.push.HmsMessaging
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.security.MessageDigest

/** Push messages, the push token, the analytics collector and Firebase events. */
@RunWith(RobolectricTestRunner::class)
class PushAnalyticsTest {
    /**
     * Runs once per test method, because JUnit builds a fresh instance of the class for each one.
     */
    init { ShopTestServer.start() }

    /**
     * Stopping Koin here means no global Koin context carries over into the next test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A getter rather than a stored value, so each access returns the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Puts each pair into the data bundle as a string and hands the RemoteMessage to the service
     * as an incoming push.
     */
    private fun push(service: ExtensionMessagingService, vararg pairs: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))

    @Test
    fun pushNotificationTapOpensTheContentItNames() {
        // Without a stored language the splash run routes to the language choice screen, as
        // ShellScreensTest shows, instead of MainActivity.
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
        // Built and created through Robolectric, so onMessageReceived runs on a service whose
        // onCreate has already run.
        val service = Robolectric.buildService(ExtensionMessagingService::class.java).create().get()
        // The shadow exposes every notification posted so far, which lets the test count and
        // inspect them.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A data-only message, without the notification block the service needs, shows nothing.
        push(service, "productId" to "101")
        assertEquals(0, notifications.allNotifications.size)
        // Each entry pairs one message's data keys with the extra name and value MainActivity
        // should get. A null value means the extra must be absent, because getStringExtra answers
        // null for a missing key.
        val shapes = listOf(
            listOf("productId" to "101") to ("openproduct" to "101"), // plain data message
            listOf("title" to "Sale", "message" to "-20%", "badge" to "1", "webView" to "page/about") to ("openwebview" to "page/about"), // Insider fields
            listOf("ems" to """{"default_action":{"name":"open","payload":{"combineId":"2"},"type":"DeepLink"},"multichannelId":"m1"}""") to ("combineId" to "2"),
            listOf("productList" to "/rest/1.5/product/products") to ("openproductlist" to null)) // a list link without its query
        // Each push replaces the one before, untapped, and its tap opens its own content.
        for ((data, expected) in shapes) {
            // RemoteMessage reads the gcm.notification.* keys as the notification block, so each
            // shape is shown with the title "New in", followed by the shape's own data pairs.
            push(service, "gcm.notification.title" to "New in", "gcm.notification.body" to "Look", *data.toTypedArray())
            // single() fails if the earlier notification is still there, so this also checks that
            // each push replaces the last.
            val shown = notifications.allNotifications.single()
            assertEquals("New in", shadowOf(shown).contentTitle.toString())
            // savedIntent is the intent a tap would send. It targets SplashActivity, not the
            // content screen.
            val tap = shadowOf(shown.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, tap.component!!.className)
            // runSplash plays the tap through the splash screen and returns the intent it starts
            // next, so the push's data must survive that hop.
            val main = runSplash(tap)
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // For example, the ems payload's combineId 2 arrives as the extra combineId = "2",
            // while the list link without a query yields no openproductlist extra at all.
            assertEquals(expected.second, main.getStringExtra(expected.first))
        }
        // An Insider push handed on through the App, as SplashActivity reads it.
        App.instance.insiderPushResponse = InsiderPushNotificationResponse(InsiderPushNotificationModel(productList = "/rest/1.5/product/products?category_id=11"), 1)
        // Only the query part of the list link is passed on, so the extra is "category_id=11" and
        // not the whole path.
        assertEquals("category_id=11", runSplash(Intent()).getStringExtra("openproductlist"))
        // The splash clears the field after reading it, so a later launch does not open the same
        // content again.
        assertNull(App.instance.insiderPushResponse)
    }

    @Test
    fun newTokenIsStoredQueuedAndSentWithTheStoredCountry() {
        // Robolectric's device has no Google services: App took the HMS path and turned Huawei push auto-init on.
        assertTrue(AppConfig.isHms && HmsMessaging.getInstance(app).isAutoInitEnabled)
        // Note the argument order: putInt takes the value first and the key second, unlike
        // putString.
        AppPreferences.getInstance().putInt(222, "SPPARAM_SELECTED_COUNTRY_ID")
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "de")
        val workManager = WorkManager.getInstance(app)
        // WorkManager keeps work queued by earlier tests, so the ids present now are noted and
        // excluded below.
        val earlier = workManager.getWorkInfosByTag("SEND_TOKEN_WORK").get().map { it.id }
        val service = Robolectric.buildService(ExtensionMessagingService::class.java).create().get()
        // Two tokens in a row: the stored token must be the last one, and each call queues its own
        // send job.
        service.onNewToken("token-a")
        service.onNewToken("token-b")
        assertEquals("token-b", AppPreferences.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN", ""))
        val work = workManager.getWorkInfosByTag("SEND_TOKEN_WORK").get().filter { it.id !in earlier }
        try {
            // Both jobs are still ENQUEUED, so the second token's job did not replace the first.
            assertEquals(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.ENQUEUED), work.map { it.state })
            val dao = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
            // The DAO is queried on a separate thread because Room rejects queries on the main
            // thread. get() blocks until the spec is read.
            val spec = java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { dao.getWorkSpec(work[0].id.toString()) }).get()!!
            // The send job only runs with a connected network.
            assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
            // Started (the host's job scheduler part, which Robolectric does not run), the worker sends the
            // token with the stored country and language; the session's translations then follow that language.
            WorkManagerImpl.getInstance(app).startWork(work[1].id.toString())
            // waitFor keeps polling until the lambda yields a non-null value, here the SUCCEEDED
            // state.
            waitFor { workManager.getWorkInfoById(work[1].id).get()?.state?.takeIf { it == WorkInfo.State.SUCCEEDED } }
            val vm = GlobalContext.get().get<SplashViewModel>()
            vm.getTranslations()
            ShopTestServer.await(vm.translationsResult)
            // German text comes back because the send carried the stored "de" to the server
            // session.
            assertEquals(ShopTestServer.shopText("de", "common_cancel_btn"), vm.translationsResult.value!!.data!!.translations.common_cancel_btn)
        } finally { // WorkManager outlives the test's app: leave no work behind for other tests
            // Each cancel and the prune are awaited through result.get(), so the queue is settled
            // before another test reads it.
            work.forEach { workManager.cancelWorkById(it.id).result.get() }
            workManager.pruneWork().result.get()
        }
    }

    @Test
    fun collectorGetsTheAppsEventsOnlyWhileSettingsTurnItOn() {
        val server = ShopTestServer.server
        val vm = GlobalContext.get().get<SplashViewModel>()
        // Waits for a finished reply (status 2) for this very country, so a reply left over from
        // the previous call is not taken. The result is installed as App.settingsResponse.
        fun settingsFor(country: String) {
            AppPreferences.getInstance().putString("SPPARAM_SELECTED_COUNTRY_CODE", country)
            vm.getSettings()
            App.settingsResponse = waitFor { vm.settingsResult.value?.takeIf { it.status == 2 && it.data!!.country_code == country } }.data!!
        }
        // TR's settings turn the collector on.
        settingsFor("TR")
        // Events recorded before this point come from earlier steps and are skipped by count.
        val start = server.collectedEvents().size
        Robolectric.buildActivity(NoConnectionActivity::class.java).setup() // a screen's page view
        EventCollector.trackAddToCart("101")
        // Sending is asynchronous, so the test waits until at least two new events are in.
        val sent = waitFor { server.collectedEvents().drop(start).takeIf { it.size >= 2 } }
        assertEquals(listOf("page_view", "atc"), sent.map { it.type })
        // Parsed query parameters keep every value as a list, so the product id appears as a
        // one-element list.
        assertEquals(listOf("101"), sent[1].params["data[pid]"])
        // The cart hash is the MD5 of the whole visit id, two base-32 digits a byte.
        val md5 = MessageDigest.getInstance("MD5").digest(sent[1].params["data[vid]"]!![0].toByteArray())
        // Masking gives 0..255, and adding 0x100 gives 256..511, which is always two base-32
        // digits. For example, byte 0 gives 256, which is "80", and byte 0x0a gives 266, which is
        // "8a". Sixteen MD5 bytes therefore make a 32-character string.
        assertEquals(md5.joinToString("") { Integer.toString((it.toInt() and 0xff) + 0x100, 32) }, sent[1].params["data[li]"]!![0])
        // The pa counter grows by one from the page view to the add-to-cart event.
        assertEquals(sent[0].params["data[pa]"]!![0].toInt() + 1, sent[1].params["data[pa]"]!![0].toInt())

        // SA's settings turn the collector off, and the next line checks that flag before events
        // are counted.
        settingsFor("SA")
        assertFalse(App.getSettingsResponse().collector_v2_on)
        val off = server.collectedEvents().size
        Robolectric.buildActivity(NoConnectionActivity::class.java).setup()
        EventCollector.trackAddToCart("101")
        // Leaves time for a request that must not appear before the count is compared.
        Thread.sleep(300) // time for a request, had one been sent
        waitFor { true }
        assertEquals(off, server.collectedEvents().size)
    }

    @Test
    fun screensLogFirebaseEventsUnlessAnalyticsIsOff() {
        val analytics = FirebaseAnalytics.getInstance(app)
        Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("PARAM_URL", "about:blank")).setup()
        // Each recorded event is a name paired with a Bundle, newest last. Opening the web view
        // logs screenView with screenName WebviewScreen.
        assertEquals("screenView" to "WebviewScreen", analytics.events.last().let { it.first to it.second!!.getString("screenName") })
        // The products come straight from the API service in the Koin graph, the same shape the
        // app passes to logViewItemList.
        val products = runBlocking { GlobalContext.get().get<ServiceInterface>().getProducts(hashMapOf(), 1) }
        assertTrue(products.items.isNotEmpty())
        SfmAnalytics.logViewItemList(products)
        val list = analytics.events.takeLast(2)
        // One call logs view_item_list followed by view_item.
        assertEquals(listOf("view_item_list", "view_item"), list.map { it.first })
        // The list event carries one item Bundle for each product.
        assertEquals(products.items.size, list[0].second!!.getParcelableArrayList<Bundle>("items")!!.size)
        val count = analytics.events.size
        // AppConfig is a global object that outlives the test, hence the reset in finally.
        AppConfig.GoogleAnalyticsDisable = true
        try {
            SfmAnalytics.logViewItemList(products)
            assertEquals(count, analytics.events.size)
        } finally { AppConfig.GoogleAnalyticsDisable = false }
    }
}
