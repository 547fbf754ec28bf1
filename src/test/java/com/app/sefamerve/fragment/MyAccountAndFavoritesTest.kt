/*
 * Drives MainActivity under Robolectric against the shop server to check the My Account and
 * Favorites tabs. Each test starts as a guest, because setUp clears the logged-in flag, reloads
 * the server's start data and logs out. A test may then sign in a fresh customer through
 * newCustomer and opens a tab with openTab, which waits past the bottom menu's delay, selects the
 * tab and waits until its fragment is resumed. started drains the queues of started intents, so
 * calling it just before a click leaves only that click's intents to read.
 */
package com.app.sefamerve.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.ShopTestServer.waitFor
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.favorites.FavoritesFragment
import com.app.sefamerve.fragment.myaccount.MyAccountFragment
import com.app.sefamerve.utils.LocaleUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.AppPreferences
import helpers.ApiExecutor
import com.app.sefamerve.api.response.CustomerInfoResponse
import java.time.Duration

/** The My Account and Favorites tabs of the main screen, for a guest and a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class MyAccountAndFavoritesTest {
    /**
     * Runs when JUnit builds the test instance, which it does once per test method, so the server
     * is started before every setUp.
     */
    init { ShopTestServer.start() }

    /**
     * Resolved from the current Koin context on each use rather than kept, since tearDown stops
     * Koin after every test.
     */
    private val service get() = GlobalContext.get().get<ServiceInterface>()
    /**
     * Read on each use, so it follows whatever shop.server holds at that moment; other tests in
     * this package point that property at their own servers for a while.
     */
    private val base get() = System.getProperty("shop.server") + "/rest/"

    @Before
    fun setUp() {
        // Together these three steps make every test begin signed out, whatever the previous test
        // left behind.
        LocaleUtils.isLoggedIn = false
        ShopTestServer.storeStartData()
        // The logout runs on the service directly, before any activity exists.
        runBlocking { service.logout() }
    }

    @After
    fun tearDown() {
        // Ends the server session before stopKoin drops the service that holds it.
        runBlocking { service.logout() }
        stopKoin()
    }

    /** A new customer signed in on this session (code, check, register), with [favorites] added. */
    private fun newCustomer(vararg favorites: Int) = runBlocking {
        // nanoTime makes the address differ on every call, so register never meets an address that
        // an earlier test already used.
        val email = "fav${System.nanoTime()}@shop.example"
        service.getTwoFactorCode(email)
        // The code sent by getTwoFactorCode is read back from the server's stored data under
        // "two_factor_code" and passed to checkTwoFactorCode, which must come before register.
        service.checkTwoFactorCode(email, shopstub.ShopServer.loadData().get("two_factor_code").asString)
        assertTrue(service.register(email, "pass1234", "Ece", "Su", 1, 0, 0, "rc").isSuccess)
        // Each id is added one call at a time, in the order given, after registration has signed
        // the customer in.
        favorites.forEach { service.addToFavorites(it) }
    }

    private fun openTab(tab: Int): Pair<ActivityController<MainActivity>, Fragment> {
        // setup() takes the activity through create, start and resume before the tab is touched.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        val main = controller.get()
        // the bottom menu is enabled 350 ms after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Setting selectedItemId goes through the menu's normal selection, as a tap would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = tab
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // frag4 maps to FavoritesFragment and every other tab id maps to MyAccountFragment, so
        // frag5 yields the account screen.
        val screen = if (tab == R.id.frag4) FavoritesFragment::class.java else MyAccountFragment::class.java
        // Waits until the fragment is resumed and not merely added, so its view and first loads
        // exist before the caller reads them.
        waitFor("tab $tab") { host.childFragmentManager.fragments.any { screen.isInstance(it) && it.isResumed } }
        return controller to host.childFragmentManager.fragments.first { screen.isInstance(it) }
    }

    /** Class names of the screens started from [main] or the application since the last call. */
    private fun started(main: MainActivity): List<String> =
        (generateSequence { shadowOf(main).nextStartedActivity } + generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
            .mapNotNull { it.component?.className }.toList()

    private fun RecyclerView.row(position: Int): View {
        // The holder stays null until a layout pass has bound that row, so the lookup is retried
        // until one exists.
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun guestIsSentToLoginFromBothTabs() {
        // frag5 is My Account and frag4 is Favorites; each pass opens a new MainActivity.
        for (tab in listOf(R.id.frag5, R.id.frag4)) {
            val (controller, _) = openTab(tab)
            // A guest's tab finishes the main activity, which is the signal that the redirect
            // happened.
            waitFor("the login screen from tab $tab") { controller.get().isFinishing }
            // containsAll leaves order open: both a new MainActivity and the login screen must
            // have been started.
            assertTrue(started(controller.get()).containsAll(listOf(MainActivity::class.java.name, LoginAndRegisterActivity::class.java.name)))
        }
    }

    @Test
    fun myAccountShowsTheMenuOpensItsLinksAndLogsOut() {
        newCustomer()
        val (controller, fragment) = openTab(R.id.frag5)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.myAccountRecyclerView)!!
        waitFor("the account menu") { (list.adapter?.itemCount ?: 0) > 0 }
        // Every row is fetched through row(), which waits for its holder, then its title text is
        // read.
        val names = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.titleTextView)!!.text.toString() }
        assertEquals(listOf("My account", "My orders", "My cart", "My favourites", "Log out").map { "$it \uf138" }, names)
        assertTrue(LocaleUtils.isLoggedIn)
        // The stored login response must carry the first name that newCustomer registered.
        assertEquals("Ece", ApiExecutor.getStoredObject("LOGIN_RESPONSE", CustomerInfoResponse::class.java)!!.firstname)
        // Called only to drain the intents started so far, so the next read returns the one from
        // the click below.
        started(controller.get())
        list.row(1).performClick()
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // base minus its "rest/" suffix is the site root: with shop.server set to S, the expected
        // URL is S/account/orders.
        assertEquals(base.removeSuffix("rest/") + "account/orders", web.getStringExtra("PARAM_URL"))
        // Row 4 is "Log out", the last entry in the list checked above.
        list.row(4).performClick()
        // The logout finishes the main activity, then the assertions below check that every trace
        // of the session is gone: flag, stored response, customer id preference and the server
        // session.
        waitFor("the logout") { controller.get().isFinishing }
        assertFalse(LocaleUtils.isLoggedIn)
        assertNull(ApiExecutor.getStoredObject("LOGIN_RESPONSE", CustomerInfoResponse::class.java))
        assertFalse(AppPreferences.getInstance().preferences.contains("SPPARAM_CUSTOMER_ID"))
        assertFalse(runBlocking { service.isLoggedIn() }.isSuccess)
        // After logging out, the last screen started is a new MainActivity.
        assertEquals(MainActivity::class.java.name, started(controller.get()).last())
    }

    @Test
    fun emptyFavouritesShowTheEmptyState() {
        newCustomer()
        val (_, fragment) = openTab(R.id.frag4)
        val empty = fragment.requireView().findViewById<TextView>(R.id.emptyLayout)!!
        waitFor("the empty state") { empty.visibility == View.VISIBLE }
        // The empty text must equal the product_list_product_not_found translation, the same text
        // the product list uses when it finds nothing.
        assertEquals(com.app.sefamerve.App.Storage.getTranslationsResponse().product_list_product_not_found, empty.text.toString())
    }

    @Test
    fun favouritesListSortsOpensADetailAndDropsOneRemovedThere() {
        // Three favourites, so the list has something to sort and filter and still has items left
        // after one is removed.
        newCustomer(101, 104, 108)
        val (controller, fragment) = openTab(R.id.frag4)
        fragment as FavoritesFragment
        // Reads the paging adapter's current snapshot and keeps only rows of view type 1, the
        // product rows, yielding their product ids.
        fun ids() = fragment.productsAdapter.snapshot().items.filter { it.viewType == 1 }.map { it.productResponseModel!!.product.product_id }
        waitFor("the favourites") { ids().isNotEmpty() }
        // Compared as sets because the server's order is not checked until a sort is chosen.
        assertEquals(setOf(101, 104, 108), ids().toSet())
        val v = fragment.requireView()
        // The filter button shows the filter list and the sort button the sort list; each click is
        // checked by the visibility that follows it.
        v.findViewById<View>(R.id.filterButton)!!.performClick()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.filtersExpandableListView)!!.visibility)
        v.findViewById<View>(R.id.sortButton)!!.performClick()
        val sorts = v.findViewById<RecyclerView>(R.id.sortListRecyclerView)!!
        assertEquals(View.VISIBLE, sorts.visibility)
        // Prices are captured once, keyed by product id, so each later ordering can be checked
        // without reading prices again.
        val prices = ids().associateWith { id -> fragment.productsAdapter.snapshot().items.first { it.productResponseModel?.product?.product_id == id }.productResponseModel!!.product.price_float }
        for ((label, ascending) in listOf("Highest price" to false, "Lowest price" to true)) {
            // Finds the sort row by its visible label, not by position.
            val row = (0 until sorts.adapter!!.itemCount).first { sorts.row(it).findViewById<TextView>(R.id.titleTextView)!!.text == label }
            sorts.row(row).performClick()
            // Waits for all three ids to be present in price order: with prices 30, 10 and 20,
            // "Highest price" needs 30, 20, 10 and "Lowest price" needs 10, 20, 30.
            waitFor("the list sorted by $label") { ids().size == 3 && ids().map { prices[it]!! }.let { p -> p == p.sorted().let { s -> if (ascending) s else s.reversed() } } }
            // Clicks the sort button again after the descending pass so the next label's row can
            // be found and clicked; the last pass needs no such click.
            if (ascending.not()) v.findViewById<View>(R.id.sortButton)!!.performClick()
        }
        // one filter value picked and applied narrows the list to that value's count
        v.findViewById<View>(R.id.filterButton)!!.performClick()
        val filters = v.findViewById<android.widget.ExpandableListView>(R.id.filtersExpandableListView)!!
        filters.expandGroup(0)
        // Flat position 1 is the first child of group 0, because position 0 is the expanded
        // group's own header row.
        filters.performItemClick(null, 1, 0)
        // The picked value is read from the view model and must now be marked selected; its total
        // is the count the filtered list must reach.
        val picked = fragment.viewModel.filters.value!!.first { it.items.isNotEmpty() }.items[0]
        assertTrue(picked._isSelected)
        v.findViewById<View>(R.id.applyButton)!!.performClick()
        // Waits until the number of product rows equals the total that the filter value reported.
        waitFor("the filtered list") { ids().size == picked.total }
        // Applying also hides the filter and sort panel.
        assertEquals(View.GONE, v.findViewById<View>(R.id.filterAndSortLayout)!!.visibility)
        val list = v.findViewById<RecyclerView>(R.id.productListRecyclerView)!!
        val first = ids().first()
        started(controller.get())
        // The snapshot index of the first product row equals its adapter position, so this taps
        // the first product.
        list.row(fragment.productsAdapter.snapshot().items.indexOfFirst { it.viewType == 1 }).performClick()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the product's REST URL: base, then "1.5/product/", then the id.
        assertEquals(base + "1.5/product/$first", detail.getStringExtra("PARAM_URL"))

        // the customer removes it on the detail screen, then comes back to the tab
        controller.pause()
        // Builds the detail screen from the exact intent the tap produced.
        val screen = Robolectric.buildActivity(ProductDetailActivity::class.java, detail).setup().get()
        // Waits until the product has loaded and shows as a favourite, so the click below removes
        // it rather than adding it.
        waitFor("the product") { screen.product != null && screen.isFavorite }
        screen.binding.favoriteButton.performClick()
        // The detail screen sets IS_FAVORITE once the removal is through; that flag is the signal
        // waited on.
        waitFor("the removal") { AppPreferences.getInstance().preferences.getBoolean("IS_FAVORITE", false) }
        // Resuming brings the tab back; it then reloads and drops the removed product.
        controller.resume()
        waitFor("the list without $first") { ids().size == 2 }
        assertFalse(first in ids())
        // The default here is true, so the check passes only if the key exists and holds false:
        // the tab has reset the flag.
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("IS_FAVORITE", true))
    }
}
