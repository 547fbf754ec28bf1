/*
 * Checks ProductListFragment, reached through the navigation action from the discover screen,
 * against the catalogue the shop server serves. open navigates with a product URL, waits until
 * page 1 has reached the server, runs an optional hook in the gap before the app reads the answer,
 * and returns the list fragment. rows() reads every row's view type the way the list does, which
 * makes the paging adapter fetch later pages. productIds() uses peek and loads nothing. The
 * server's request log, filtered by productRequests, shows which pages and query values the app
 * sent. The last test replaces the shared server with its own and restores it in finally.
 */
package com.app.sefamerve.fragment

import android.view.View
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.idleFor
import com.app.sefamerve.openMain
import com.app.sefamerve.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import network.HttpClientHolder
import shopstub.ShopServer

/** The product list screen, opened as the app opens it, against the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class ProductListScreenTest {
    /**
     * Runs once per test instance, before the test method.
     */
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    /**
     * Set by open and used afterwards for intent checks and the view passed to tapFilter.
     */
    private lateinit var main: MainActivity

    /** Opens the list of [query]; [onFirstRequest] runs once page 1 has reached the server, before its answer is read. */
    private fun open(query: String, onFirstRequest: () -> Unit = {}): ProductListFragment {
        main = openMain()
        // Counting first means only the requests this navigation causes are awaited.
        val before = productRequests().size
        main.navController.navigate(R.id.action_discover_to_productList,
            bundleOf(ProductListFragment.PARAM_REQUEST_URL to "https://www.shop.example/rest/1.5/product/products?$query"))
        until(what = "page 1") { productRequests().size > before }
        // The hook runs after the server has received page 1 but before the app has handled the
        // answer, the window the failure test needs.
        onFirstRequest()
        idleFor(1500)
        // After navigation the primary navigation fragment of the NavHostFragment is the list just
        // opened.
        return main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as ProductListFragment
    }

    /** The view types of every row, reading each row as the list does (which asks for the next page at the end). */
    private fun ProductListFragment.rows(): List<Int> {
        // Three rounds, each reading every row's type and then idling 700 ms, so each round can
        // add one more page before the final read.
        repeat(3) { (0 until productsAdapter.itemCount).forEach { productsAdapter.getItemViewType(it) }; idleFor(700) }
        return (0 until productsAdapter.itemCount).map { productsAdapter.getItemViewType(it) }
    }

    /**
     * A var so the failure test can point it at its own server; productRequests always reads
     * whichever server is current.
     */
    private var shop: ShopServer = ShopTestServer.server

    /**
     * Each served request is logged with its method and path, so this prefix keeps only the
     * product list calls.
     */
    private fun productRequests() = shop.servedRequests().filter { it.startsWith("GET /rest/1.5/product/products") }

    /**
     * peek does not trigger page loads, unlike the reads in rows(), so this sees only rows already
     * loaded.
     */
    private fun ProductListFragment.productIds() = (0 until productsAdapter.itemCount).mapNotNull { productsAdapter.peek(it) }
        .filter { it.viewType == 1 }.map { it.productResponseModel!!.product.product_id }

    private fun ProductListFragment.tapRow(position: Int) {
        // Scrolling first ensures a view holder exists at the position before it is looked up.
        binding.productListRecyclerView.scrollToPosition(position)
        idleFor(200)
        binding.productListRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleFor(200)
    }

    /** Opens the filter panel with its colour group expanded; answers the group's position. */
    private fun ProductListFragment.openColours(): Int {
        binding.filterButtonLayout.performClick()
        val lv = binding.filtersListView
        // The colour group is found by its FilterResponse key "color", not by position, since the
        // server decides the order of groups.
        val group = (0 until lv.expandableListAdapter.groupCount).first {
            (lv.expandableListAdapter.getGroup(it) as com.app.sefamerve.api.response.FilterResponse).key == "color" }
        lv.expandGroup(group)
        return group
    }

    /** Taps child [child] of filter group [group], as a finger on its row; answers its URL value. */
    private fun ProductListFragment.tapFilter(group: Int, child: Int): String {
        val lv = binding.filtersListView
        // Converts group and child to a packed position and then to the flat list position that
        // performItemClick expects.
        lv.performItemClick(View(main), lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        return (lv.expandableListAdapter.getChild(group, child) as com.app.sefamerve.api.response.FilterItemResponse).url_parameter
    }

    @Test
    fun listLoadsPageAfterPageUntilTheCatalogueEndsAndAProductTapOpensItsDetail() {
        val before = productRequests().size
        // open also counts requests, but this earlier count lets all requests of the test be
        // checked below.
        val list = open("sort=price_asc")
        val rows = list.rows()
        // Type 0 is the first row and type 3 the last, with 12 product rows (type 1) between them.
        assertEquals(0, rows.first())
        assertEquals(3, rows.last())
        assertEquals(12, rows.count { it == 1 })
        val asked = productRequests().drop(before)
        assertTrue(asked.toString(), asked.any { "page_num=1" in it && "sort=price_asc" in it })
        assertTrue(asked.toString(), asked.any { "page_num=2" in it })
        // Page 2 reached the end of the catalogue, so no page 3 was asked for.
        assertTrue(asked.none { "page_num=3" in it })
        // Position 1 is the first product, right after the row at position 0.
        val first = list.productsAdapter.peek(1)!!.productResponseModel!!.product
        list.tapRow(1)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        // Only the last path segment of the product's link is compared with the end of the detail
        // URL.
        assertTrue(opened.getStringExtra("PARAM_URL")!!.endsWith(first.link.path.substringAfterLast('/')))
    }

    @Test
    fun categoryListShowsItsBannerRowWhoseTapOpensItsList() {
        val list = open("category_id=2")
        val rows = list.rows()
        // In a category list the second row has type 2, the banner row.
        assertEquals(listOf(0, 2), rows.take(2))
        assertTrue(rows.count { it == 1 } > 1)
        val before = productRequests().size
        // Tapping the banner row opens another list fragment rather than a detail screen.
        list.tapRow(1)
        val next = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as ProductListFragment
        assertTrue(next !== list)
        next.rows()
        // Every product request made after the tap asks for category 22.
        assertTrue(productRequests().drop(before).all { "category_id=22" in it })
    }

    @Test
    fun filterPanelAndSortReloadTheListWithTheChosenValues() {
        val list = open("")
        list.rows()
        val group = list.openColours()
        assertEquals(View.VISIBLE, list.binding.filtersListView.visibility)
        // Taps the first two colours and keeps their URL values for the request check.
        val colors = (0..1).map { c -> list.tapFilter(group, c) }
        val before = productRequests().size
        list.binding.applyButton.performClick()
        idleFor(1500)
        val applied = productRequests().drop(before).first()
        // Either encoding of the joined values is accepted: colours a and b may appear as
        // color=a%2Cb or as color=a,b.
        assertTrue(applied, "color=${colors.joinToString("%2C")}" in applied || "color=${colors.joinToString(",")}" in applied)
        // The applied request carries page_num once, so the new pager does not add a second page
        // parameter.
        assertEquals(1, Regex("page_num=").findAll(applied).count())
        // Sort: the rows are the server's options; tapping "price_desc" reloads in that order.
        list.binding.sortButtonLayout.performClick()
        idleFor(200)
        val sorts = list.viewModel.sorts.value!!.items!!.map { it.url_parameter }
        assertEquals(listOf("recommended", "price_asc", "price_desc", "newest"), sorts)
        // Position 2 is price_desc in the server's list of options checked just above.
        list.binding.sortListRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleFor(1500)
        // The sort request keeps the colour filter applied before it.
        assertTrue(productRequests().last().let { "sort=price_desc" in it && "color=" in it })
        val prices = (0 until list.productsAdapter.itemCount).mapNotNull { list.productsAdapter.peek(it) }
            .filter { it.viewType == 1 }.map { it.productResponseModel!!.product.price_float }
        // More than one product must be present, so the descending check is not trivially true.
        assertTrue(prices.size > 1 && prices == prices.sortedDescending())
        // Clearing the colours reloads without the key.
        list.openColours()
        (0..1).forEach { c -> list.tapFilter(group, c) }
        list.binding.applyButton.performClick()
        idleFor(1500)
        // Applying with no colour selected drops the key but keeps the chosen sort.
        assertTrue(productRequests().last().let { "color=" !in it && "sort=price_desc" in it })
    }

    @Test
    fun aUrlKeepsEveryValueOfARepeatedFilterAndAChosenValueOfTheSameKeyReplacesThem() {
        val list = open("color=navy&color=beige")
        // Both values of the repeated key are kept: products matching navy or beige appear.
        assertEquals(listOf(101, 104), list.productIds().sorted())
        val group = list.openColours()
        val adapter = list.binding.filtersListView.expandableListAdapter
        list.tapFilter(group, (0 until adapter.getChildrenCount(group)).first {
            (adapter.getChild(group, it) as com.app.sefamerve.api.response.FilterItemResponse).url_parameter == "black" })
        list.binding.applyButton.performClick()
        idleFor(1500)
        // Picking black replaces navy and beige, so only black products remain.
        assertEquals(listOf(103, 107, 111, 112), list.productIds().sorted())
    }

    @Test
    fun aListWithNoMatchIsEmptyWithoutCrashing() {
        val list = open("keyword=zzqx")
        // No match leaves no rows at all, not even the first-row or end-row types.
        assertEquals(emptyList<Int>(), list.rows())
        assertEquals(View.GONE, list.binding.progressBar.visibility)
    }

    @Test
    fun aFailedPageEndsTheListWithoutCrashingAndApplyLoadsItAgain() {
        // This test's own stand-in, stopped once page 1 is answered (before the app reads the answer): page 2 meets a closed port.
        val shared = System.getProperty("shop.server")
        // ShopServer.start(0) followed by port() gives the port this server uses, kept so the
        // server can be restarted on it later.
        shop = ShopServer.start(0)
        val port = shop.port()
        // The app takes its server address from shop.server, so all requests now go to this
        // server.
        System.setProperty("shop.server", "http://127.0.0.1:$port")
        try {
            val list = open("sort=price_asc") {
                // Polls up to 3000 times at 10 ms while OkHttp's dispatcher still has running
                // calls, so the server stops only after page 1's call has ended.
                repeat(3000) { if (HttpClientHolder.client.dispatcher.runningCallsCount() > 0) Thread.sleep(10) }
                shop.stop()
            }
            val rows = list.rows()
            // This server's log shows page 1 as the only product request; page 2 found the port
            // closed.
            assertEquals(listOf("page_num=1"), productRequests().map { Regex("page_num=\\d+").find(it)!!.value })
            // Page 1 holds 10 of the catalogue's 12 products, so the list stops at 10 rows with no
            // end row.
            assertEquals(10, rows.count { it == 1 })
            assertTrue(rows.last() != 3)
            assertTrue(list.isAdded && list.view != null)
            assertEquals(View.GONE, list.binding.progressBar.visibility)
            // The code has no retry of a failed page; with the shop back, Apply builds a new pager that reads the catalogue to its end.
            shop = ShopServer.start(port)
            list.binding.applyButton.performClick()
            idleFor(1500)
            // The new pager reads both pages: 10 plus 2 gives 12 products.
            assertEquals(12, list.rows().count { it == 1 })
        } finally {
            shop.stop()
            // Puts back the shared server and address so later tests use them.
            shop = ShopTestServer.server
            System.setProperty("shop.server", shared)
        }
    }
}
