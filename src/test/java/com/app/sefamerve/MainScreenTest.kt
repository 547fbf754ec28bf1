/*
 * Exercises MainActivity under Robolectric: the bottom tabs and their 350 ms lock, the toolbar's
 * drawer, cart and search actions, the guest drawer menu, category and link navigation, launch
 * extras, and the login check. The helpers idle the main looper on a simulated clock, read the
 * fragment on screen, and drain the queues of started activities. Each test therefore observes
 * navigation through the NavController's destination or through the next intent the app started.
 */
package com.app.sefamerve

import adapter.MultiTypeAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.fragment.campaigns.CampaignsFragment
import com.app.sefamerve.fragment.categories.CategoriesFragment
import com.app.sefamerve.fragment.discover.DiscoverFragment
import com.app.sefamerve.fragment.drawer.DrawerFragment
import com.app.sefamerve.fragment.drawer.DrawerItemModel
import com.app.sefamerve.fragment.favorites.FavoritesFragment
import com.app.sefamerve.fragment.myaccount.MyAccountFragment
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.handleLinkClick
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Stops Koin after each test so the next MainActivity's App can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the main looper's clock by ms and runs everything due by then. 0 runs only what is
     * due now, while 400 lets a 350 ms delay expire.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The NavHostFragment's primary child fragment is the destination currently on screen.
     */
    private fun shown(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    /**
     * Setting selectedItemId goes through the same item-selected listener as a real tap; idling
     * afterwards lets the navigation complete.
     */
    private fun tap(main: MainActivity, tab: Int) { main.binding.bottomNavigation.selectedItemId = tab; idle() }
    /** The next screen started from the application (links) or from [main] (its own extras). */
    private fun started(main: MainActivity? = null): Intent? {
        // Drains the application's queue first, then main's, and each sequence stops at its first
        // null. Intents for other packages and restarts of MainActivity are consumed and skipped,
        // so a later call won't see them again.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return (generateSequence { app.nextStartedActivity } + generateSequence { main?.let { shadowOf(it).nextStartedActivity } })
            .firstOrNull { it.component?.packageName == RuntimeEnvironment.getApplication().packageName && it.component?.className != MainActivity::class.java.name }
    }
    /** Runs the drawer's slide (settled from computeScroll, as drawing would) to its end. */
    private fun settle(main: MainActivity) = repeat(20) { idle(50); main.binding.drawerLayout.computeScroll() }
    /**
     * Collects the text of every leaf TextView in depth-first order; leaves that are not text
     * views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun bottomTabsShowTheirScreensAndATapPopsToItsTab() {
        val main = openMain()
        // Each pair is a menu id and the fragment class its tab must show; frag1 comes last, which
        // returns to the start tab.
        for ((tab, screen) in listOf(R.id.frag2 to CategoriesFragment::class, R.id.frag3 to CampaignsFragment::class,
                R.id.frag4 to FavoritesFragment::class, R.id.frag1 to DiscoverFragment::class)) {
            tap(main, tab)
            assertEquals(screen, shown(main)!!::class)
            tap(main, R.id.frag5) // within 350 ms of a change the bar is disabled: the tap is ignored
            assertEquals(screen, shown(main)!!::class)
            // 400 ms passes the 350 ms lock before the next tap.
            idle(400)
        }
        // Going to frag2, then frag3, then frag2 again must leave frag1 directly below, so
        // reselecting a tab pops back to it rather than stacking a second copy.
        tap(main, R.id.frag2); idle(400); tap(main, R.id.frag3); idle(400); tap(main, R.id.frag2)
        assertEquals(R.id.frag1, main.navController.previousBackStackEntry!!.destination.id)
        idle(400); tap(main, R.id.frag5)
        assertTrue(shown(main) is MyAccountFragment)
    }

    @Test
    fun toolbarOpensDrawerCartOrEmptyCartDialogAndSearch() {
        val main = openMain()
        val toolbar = main.binding.toolbarLayout.toolbar as Toolbar
        // The toolbar's navigation button is its only ImageButton child.
        val navigation = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }
        navigation.performClick()
        settle(main)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        navigation.performClick(); settle(main) // a second tap closes the open drawer
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // Fires the basket item as a tap would; with the cart still empty, a dialog must show the
        // no-items text.
        toolbar.menu.performIdentifierAction(R.id.action_basket, 0)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(main.translations.common_cart_count_none_text in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        // Fills the server-side cart through the API, so the second basket tap opens the cart page
        // in a WebViewActivity instead of the dialog.
        runBlocking { main.viewModel.api.addToCart(108, 2) }
        toolbar.menu.performIdentifierAction(R.id.action_basket, 0)
        var cart: Intent? = null
        until { cart = started(); cart != null }
        assertEquals(WebViewActivity::class.java.name, cart!!.component!!.className)
        assertTrue(cart!!.getStringExtra("PARAM_URL")!!.endsWith("/cart"))

        // Search moves to the autocomplete destination and hides the bottom bar; popping back must
        // show the bar again.
        toolbar.menu.performIdentifierAction(R.id.action_search, 0); idle()
        assertEquals(R.id.autoCompleteFragment, main.navController.currentDestination!!.id)
        assertEquals(View.GONE, main.binding.bottomNavigation.visibility)
        main.navController.popBackStack(); idle()
        assertEquals(View.VISIBLE, main.binding.bottomNavigation.visibility)
    }

    @Test
    fun drawerListsTheGuestsLeftMenuAndATapOpensItsLinkAndClosesTheDrawer() {
        // Forces the guest state before the screen starts, so the drawer builds the guest menu.
        LocaleUtils.isLoggedIn = false
        val main = openMain()
        // Opens the drawer in code and lets the slide finish, so its list is laid out before rows
        // are looked up.
        main.binding.drawerLayout.openDrawer(GravityCompat.START); settle(main)
        val list = (main.supportFragmentManager.findFragmentById(R.id.drawerFragment) as DrawerFragment).binding.recyclerView
        val menu = App.getIndexResponse().menus.left.menu_items
        val items = (list.adapter as MultiTypeAdapter).items.map { it as DrawerItemModel }
        // The drawer must list exactly the items that don't require login, by name and in the
        // menu's order.
        assertEquals(menu.filter { !it.require_login }.map { it.name }, items.map { it.title })
        // At least one login-only item exists, so the filter is actually exercised.
        assertTrue(menu.size > items.size)
        // Tapping the second row must start a screen whose PARAM_URL is that item's link path, and
        // must close the drawer.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); settle(main)
        assertEquals(items[1].linkResponse.path, started()!!.getStringExtra("PARAM_URL"))
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun categoriesTabShowsGroupsAndChildrenAndAChildOpensItsList() {
        val main = openMain()
        tap(main, R.id.frag2)
        // The list lives in the categories fragment's own view, so it is found only after the tab
        // has shown that fragment.
        val list = shown(main)!!.requireView().findViewById<ExpandableListView>(R.id.expandableListView)!!
        val categories = App.getIndexResponse().category!!.category_items
        val adapter = list.expandableListAdapter
        // Groups come out as maps keyed by name, in the order of the index response.
        assertEquals(categories.map { it.name }, (0 until adapter.groupCount).map { (adapter.getGroup(it) as Map<*, *>)["name"] })
        assertEquals(categories[1].childs.map { it.name }, (0 until adapter.getChildrenCount(1)).map { (adapter.getChild(1, it) as Map<*, *>)["name"] })
        list.expandGroup(1)
        // Child 2 of group 1 has a flat list position only once its group is expanded;
        // performItemClick with a null view still reaches the child-click handling.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2)), 0); idle()
        assertEquals(R.id.productListFragment, main.navController.currentDestination!!.id)
        // The product list receives the child's link path as its request URL.
        assertEquals(categories[1].childs[2].link.path, main.navController.currentBackStackEntry!!.arguments!!.getString("PARAM_REQUEST_URL"))
    }

    @Test
    fun linksOpenTheScreenOfTheirTypeAndAnUnknownTypeNothing() {
        val main = openMain()
        val index = App.getIndexResponse()
        // Links come from the discover banners and the left menu. link(type) takes the first link
        // of that type and throws NoSuchElementException when there is none.
        val links = index.home.discover.banner_group.flatMap { g -> g.banners.map { it.link } } + index.menus.left.menu_items.map { it.link }
        fun link(type: String) = links.first { it.type == type }
        for ((type, screen) in listOf("product_detail" to ProductDetailActivity::class, "combine_detail" to CombineDetailActivity::class, "webview" to WebViewActivity::class)) {
            // Detail and webview types must start an activity with the link path in PARAM_URL.
            handleLinkClick(link(type), main, View.NO_ID)
            // started() drains up to the first screen of this app, so each pass sees only the
            // intent its own link caused.
            val opened = started()!!
            assertEquals(screen.java.name, opened.component!!.className)
            assertEquals(link(type).path, opened.getStringExtra("PARAM_URL"))
        }
        // List types navigate inside MainActivity instead of starting a screen.
        handleLinkClick(link("product_list"), main, View.NO_ID); idle()
        assertEquals(R.id.productListFragment, main.navController.currentDestination!!.id)
        assertEquals(link("product_list").path, main.navController.currentBackStackEntry!!.arguments!!.getString("PARAM_REQUEST_URL"))
        handleLinkClick(link("combines"), main, View.NO_ID); idle()
        assertEquals(R.id.combineListFragment, main.navController.currentDestination!!.id)
        // A link of type coupon must neither start a screen nor move away from the combine list.
        handleLinkClick(LinkResponse(link("webview").path, "coupon"), main, View.NO_ID); idle()
        assertNull(started(main))
        assertEquals(R.id.combineListFragment, main.navController.currentDestination!!.id)
    }

    @Test
    fun intentExtrasOpenTheScreenTheyNameAndUnknownOnesNothing() {
        // The controller lets the test deliver later intents to the same activity instance.
        val controller = openMainController { putExtra("openproductlist", "category_id=11") }
        val main = controller.get()
        assertEquals(R.id.productListFragment, main.navController.currentDestination!!.id)
        // The extra's query is appended to the product list endpoint under the shop's REST base.
        assertEquals("https://www.shop.example/rest/1.5/product/products?category_id=11",
            main.navController.currentBackStackEntry!!.arguments!!.getString("PARAM_REQUEST_URL"))
        // Extras that have been handled are removed from the intent.
        assertTrue(main.intent.extras!!.isEmpty)
        // Even an empty combineList value must open the combine list.
        controller.newIntent(Intent().putExtra("combineList", "")); idle()
        assertEquals(R.id.combineListFragment, main.navController.currentDestination!!.id)
        // The coupon extra must lead to no screen at all.
        controller.newIntent(Intent().putExtra("opencoupon", "5")); idle()
        assertNull(started(main))
        controller.newIntent(Intent().putExtra("openwebview", "page/help")); idle()
        val page = started(main)!!
        // A relative openwebview path is resolved against the shop's site root, and PARAM_MAIN
        // must be true.
        assertEquals("https://www.shop.example/page/help", page.getStringExtra("PARAM_URL"))
        assertTrue(page.getBooleanExtra("PARAM_MAIN", false))

        runBlocking { main.viewModel.api.addToCart(109, 1) }
        // With the cart filled and openbasket set, pausing and resuming must open the cart page.
        AppPreferences.getInstance().putBoolean("openbasket", true)
        controller.pause().resume()
        var cart: Intent? = null
        until { cart = started(main); cart != null }
        assertTrue(cart!!.getStringExtra("PARAM_URL")!!.endsWith("/cart"))
        // Reading with a default of true proves the flag was stored as false rather than removed.
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("openbasket", true))
    }

    @Test
    fun loginCheckSetsTheLoggedInFlagFromTheSession() {
        LocaleUtils.isLoggedIn = false
        val main = openMain()
        // The login check made on start must leave a guest logged out.
        ShopTestServer.await(main.viewModel.loginResult)
        assertFalse(LocaleUtils.isLoggedIn)
        // Logs in through the API directly, so the session has a customer for the next check.
        runBlocking { main.viewModel.api.login("ayse@shop.example", "secret123", "token") }
        // A fresh MainActivity runs the login check again on its own start.
        val again = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        ShopTestServer.await(again.viewModel.loginResult)
        assertTrue(LocaleUtils.isLoggedIn)
        // The check must store the session's customer id, which is 1001 on this server.
        assertEquals(1001, AppPreferences.getInstance().getInt("SPPARAM_CUSTOMER_ID"))
    }
}
