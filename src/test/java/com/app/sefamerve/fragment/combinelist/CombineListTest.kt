/*
 * Opens the outfit list by passing a combines link to handleLinkClick on a main screen from
 * DetailTestSupport, then reads the paging adapter's snapshot and the bound rows. The first test
 * follows the list from page 1 through page 2 and checks the button labels and the intent opened
 * by a tap on an outfit. The second points shop.server at a server of its own, stops that server
 * once the main screen is up, and checks the state the list ends in. stopKoin after each test
 * clears the dependency context, so the next test's app builds a new one.
 */
package com.app.sefamerve.fragment.combinelist

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.until
import com.app.sefamerve.activity.DetailTestSupport
import com.app.sefamerve.activity.DetailTestSupport.idle
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.utils.handleLinkClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopstub.ShopServer

/** The outfit list reached from a combines link on the main screen: its pages, its buttons, a tap to an outfit. */
@RunWith(RobolectricTestRunner::class)
class CombineListTest {
    @After
    fun tearDown() = stopKoin()

    /** The outfit list a combines link opens on [main]. */
    private fun openList(main: com.app.sefamerve.MainActivity): CombineListFragment {
        // The link has an empty first argument and "combines" as its type, which routes to the
        // outfit list inside the main screen's navigation.
        handleLinkClick(LinkResponse("", "combines"), main, R.id.bottomNavigation)
        idle()
        // The primary navigation fragment of the NavHostFragment is the outfit list just opened.
        return main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as CombineListFragment
    }

    @Test
    fun aCombinesLinkShowsTheOutfitsPagesToTheEndAndATapOpensTheOutfit() {
        // A lambda, so every call reads the server log again; before keeps the count from ahead of
        // the test.
        val asked = { ShopTestServer.server.servedRequests().filter { "/product/combines/index" in it } }
        val before = asked().size
        val main = DetailTestSupport.main()
        val list = openList(main)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.combineListRecyclerView)!!
        until(what = "page 1") { rv.adapter!!.itemCount > 1 }
        idle() // the window's own layout pass
        val items = (rv.adapter as CombineListAdapter).snapshot().items
        assertEquals(61, items.size) // the title row and the server's page of 60 outfits
        // The title row carries pageTitle and no outfit, so the null fallback yields "Combines"
        // for row 0.
        assertEquals(listOf("Combines", "Weekend Look", "Office Chic", "Evening Elegance"), items.take(4).map { it.combineResponseModel?.name ?: it.pageTitle })
        // The same first three rows are also checked on screen, through the text of their bound
        // views.
        assertEquals(listOf("Combines", "Weekend Look", "Office Chic"), (0..2).flatMap { DetailTestSupport.texts(rv.findViewHolderForAdapterPosition(it)!!.itemView) })
        // The code gives the filter and sort buttons their labels (no click handler).
        val t = App.translations
        val buttons = listOf(R.id.filterButtonTextView, R.id.sortButtonTextView).map { list.requireView().findViewById<TextView>(it)!!.text.toString() }
        // The labels come from the app's translations.
        assertEquals(listOf(t.product_list_filter_btn_group_filter, t.product_list_filter_btn_group_sort), buttons)
        // Position 2 is the second outfit, "Office Chic", whose detail URL ends in combines/2.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick(); idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CombineDetailActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("PARAM_URL")!!.endsWith("/rest/1.5/product/combines/2"))
        // Scrolling to the end asks for page 2; its 4 outfits are fewer than asked for, so no page 3 follows.
        rv.scrollToPosition(60); idle()
        until(what = "page 2") { rv.adapter!!.itemCount > 61 }
        // Scrolls to the new last row and idles so any further load would have time to run.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1); idle(1000)
        assertEquals("Floral Maxi Dress + Cotton Shawl", (rv.adapter as CombineListAdapter).snapshot().items.last().combineResponseModel!!.name)
        // 65 rows are the 61 from page 1 plus the 4 outfits of page 2.
        assertEquals(65, rv.adapter!!.itemCount)
        // Only the query strings of the requests made during this test are compared, so exactly
        // page 1 and page 2 were asked for.
        assertEquals(listOf("page_num=1", "page_num=2"), asked().drop(before).map { it.substringAfter('?') })
    }

    @Test
    fun aListTheShopCannotAnswerEndsWithoutTheEmptyListMessage() {
        // This test's own stand-in, stopped once the main screen is up: the outfit list meets a closed port.
        ShopTestServer.start()
        val shared = System.getProperty("shop.server")
        // start(0) and port() give this server's port, which shop.server then points at.
        val shop = ShopServer.start(0)
        System.setProperty("shop.server", "http://127.0.0.1:${shop.port()}")
        try {
            val main = DetailTestSupport.main()
            // The main screen loads while this server is up; only the outfit list's request meets
            // the closed port.
            shop.stop()
            val list = openList(main)
            idle(1000)
            // The load has ended (its progress bar is hidden) without the empty-list message.
            assertEquals(listOf(View.INVISIBLE, View.GONE), listOf(R.id.progressBar, R.id.emptyLayout).map { list.requireView().findViewById<View>(it)!!.visibility })
        } finally {
            // Restoring the address is enough here, since this server was already stopped.
            System.setProperty("shop.server", shared)
        }
    }
}
