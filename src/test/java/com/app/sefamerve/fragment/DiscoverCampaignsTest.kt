/*
 * Checks the discover, campaigns and search-banner screens inside MainActivity by reading the
 * MultiTypeAdapter rows behind each screen's RecyclerView and tapping them. list() finds the
 * fragment the NavHostFragment currently shows and chooses the RecyclerView id from the navigation
 * destination, so it has to be called again after every navigation. A tap is checked through the
 * next started Intent, the NavController's back stack or the analytics events. Between steps the
 * main looper is advanced with idle(), because Robolectric runs posted work only when told to.
 */
package com.app.sefamerve.fragment

import adapter.MultiTypeAdapter
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.fragment.discover.DiscoverBannerModel
import com.app.sefamerve.fragment.discover.DiscoverBannerSliderModel
import com.app.sefamerve.openMain
import com.app.sefamerve.until
import com.google.firebase.analytics.FirebaseAnalytics
import helpers.ApiExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoverCampaignsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the main looper's clock by ms and runs everything that is due by then; with 0 it
     * only runs what is already pending.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun list(main: MainActivity): RecyclerView {
        val screen = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        // frag1 maps to the discover list and frag3 to the campaigns list; any other destination
        // is read as the search-banner screen.
        return screen.requireView().findViewById<RecyclerView>(when (main.navController.currentDestination!!.id) {
            R.id.frag1 -> R.id.discoverRecyclerView; R.id.frag3 -> R.id.campaignsRecyclerView; else -> R.id.autoCompleteFragmentRecyclerView })!!
    }
    /**
     * Reads the adapter's item list directly, so rows that are off screen are included.
     */
    private fun rows(main: MainActivity) = (list(main).adapter as MultiTypeAdapter).items
    /** Each row as kind, title or link type, ratio, and a slider's page count. */
    private fun describe(row: Any?) = when (row) {
        is DiscoverBannerSliderModel -> "slider '${row.title}' ${row.content_ratio} x${row.items.size}"
        is DiscoverBannerModel -> "banner ${row.linkResponse!!.type} ${row.ratio}"
        else -> "$row"
    }
    /**
     * Scrolls first because RecyclerView binds only the positions it lays out; the 100 ms lets
     * layout run, and the !! fails the test if the position is still unbound.
     */
    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(position); idle(100)
        return list.findViewHolderForAdapterPosition(position)!!
    }
    /**
     * Each call pops one Intent, so every check consumes the activity its own tap started.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun discoverShowsTheIndexGroupsInOrderAndTapsOpenLinksAndLogEvents() {
        // Cleared first so only this test's events are compared.
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.apply { clear() }
        val main = openMain()
        until { rows(main).isNotEmpty() }
        assertEquals(listOf("slider '' 0.8 x3", "banner combines 2.0", "banner combine_detail 2.0",
            "slider 'New Arrivals' 0.6666666666666666 x5", "banner product_detail 1.0"), rows(main).map(::describe))

        holder(list(main), 4).itemView.performClick()
        val banner = rows(main)[4] as DiscoverBannerModel
        assertEquals(banner.linkResponse!!.path, started()!!.getStringExtra("PARAM_URL"))
        // A banner tap logs select_content and then select_promotion, and the last event carries
        // the banner id as item_id.
        assertEquals(listOf("select_content", "select_promotion"), events.map { it.first }.filter { it.startsWith("select") })
        assertEquals(banner.originalBannerModel!!.banner_id.toString(), events.last().second!!.getString("item_id"))

        val pager = holder(list(main), 3).itemView.findViewById<ViewPager>(R.id.bannerSliderViewPager)!!
        // A slider page is tapped through the ViewPager's first child, which opens product detail
        // with that page's link path.
        pager.getChildAt(0).performClick()
        val product = started()!!
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals((rows(main)[3] as DiscoverBannerSliderModel).items[0].linkResponse!!.path, product.getStringExtra("PARAM_URL"))
    }

    @Test
    fun campaignsListTheCampaignGroupsAndATapOpensItsLink() {
        val main = openMain()
        until { rows(main).isNotEmpty() }
        // Selecting the bottom item navigates to campaigns, so rows() now reads the campaigns
        // adapter.
        main.binding.bottomNavigation.selectedItemId = R.id.frag3; idle()
        assertEquals(listOf("banner product_list 2.0", "banner webview 3.0", "banner product_list 2.0",
            "slider 'Discounted' 0.6666666666666666 x4"), rows(main).map(::describe))
        holder(list(main), 1).itemView.performClick()
        val page = started()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals((rows(main)[1] as DiscoverBannerModel).linkResponse!!.path, page.getStringExtra("PARAM_URL"))
    }

    @Test
    fun searchBannerPageShowsTwoColumnsAndATapClosesItAndOpensTheLink() {
        val main = openMain()
        until { rows(main).isNotEmpty() }
        // The 400 ms lets the tab switch settle before the next navigation starts from campaigns.
        main.binding.bottomNavigation.selectedItemId = R.id.frag3; idle(400)
        main.navController.navigate(R.id.action_open_to_autoComplete); idle()
        assertEquals(2, (list(main).layoutManager as GridLayoutManager).spanCount)
        assertEquals(App.getIndexResponse().search.banners.map { it.link.path }, rows(main).map { (it as DiscoverBannerModel).linkResponse!!.path })
        val link = (rows(main)[0] as DiscoverBannerModel).linkResponse!!
        holder(list(main), 0).itemView.performClick(); idle()
        assertEquals(R.id.productListFragment, main.navController.currentDestination!!.id)
        assertEquals(link.path, main.navController.currentBackStackEntry!!.arguments!!.getString("PARAM_REQUEST_URL"))
        // The tap replaces the search-banner screen: the product list sits directly above
        // campaigns and carries the link path as its request URL.
        assertEquals(R.id.frag3, main.navController.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun reEntryRefreshesTheIndexAndEmptySectionsLeaveTheirScreensEmpty() {
        val main = openMain()
        until { rows(main).isNotEmpty() }
        val count = rows(main).size
        // Removing the stored index makes discover request it again on re-entry, and the wait
        // below sees it stored anew.
        AppPreferences.getInstance().preferences.edit().remove("SPPARAM_INDEX").commit()
        main.binding.bottomNavigation.selectedItemId = R.id.frag3; idle(400)
        main.binding.bottomNavigation.selectedItemId = R.id.frag1; idle()
        until { ApiExecutor.getStoredObject("SPPARAM_INDEX", IndexResponse::class.java) != null && rows(main).isNotEmpty() }
        assertEquals(count, rows(main).size)

        val index = App.getIndexResponse()
        // Empties the campaign banner groups and the search banners in the in-memory index, which
        // those screens read the next time they open.
        App.indexResponse = index.copy(home = index.home.copy(campaign = index.home.campaign.copy(banner_group = emptyList())),
            search = index.search.copy(banners = emptyList()))
        idle(400); main.binding.bottomNavigation.selectedItemId = R.id.frag3; idle(400)
        assertTrue(rows(main).isEmpty())
        main.navController.navigate(R.id.action_open_to_autoComplete); idle()
        assertTrue(rows(main).isEmpty())
        // With nothing to show, navigation still works.
        assertNotNull(main.navController.currentDestination)
    }
}
