/*
 * Exercises the product, favourite and combine paging sources and view models directly, along with
 * the filter list adapter, against ShopTestServer. Loads run on Dispatchers.Main, so onMain and
 * idleFor keep turning Robolectric's main looper with short real sleeps. This lets replies from
 * other threads post their continuations until the work ends. startData stores the settings that
 * the splash screen would keep, and the tests that need them call it first. The firstopenFilter
 * flags in preferences decide whether a first page carries its title row.
 */
package com.app.sefamerve.fragment

import adapter.FilterExpandableListAdapter
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.app.sefamerve.R
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.activity.splash.SplashViewModel
import com.app.sefamerve.api.ServiceInterface
import helpers.ApiExecutor
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.fragment.combinelist.CombineListModel
import com.app.sefamerve.fragment.combinelist.CombineListViewModel
import com.app.sefamerve.fragment.combinelist.PageKeyedCombineListPagingSource
import com.app.sefamerve.fragment.favorites.FavoritesViewModel
import com.app.sefamerve.fragment.productlist.PageKeyedFavoritePagingSource
import com.app.sefamerve.fragment.productlist.ProductListModel
import com.app.sefamerve.fragment.productlist.ProductListViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

/** The product, favourite and combine lists' paging pieces against the stand-in shop. */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ListsPagingTest {
    /**
     * JUnit 4 builds a new instance for each test, so the server start runs before every test.
     */
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, because tearDown stops Koin and each test reads the service from that test's own
     * context.
     */
    private val service get() = GlobalContext.get().get<ServiceInterface>()

    /** What the splash keeps before any list opens: the settings the analytics read. */
    private fun startData() {
        val splash = GlobalContext.get().get<SplashViewModel>()
        splash.getSettings()
        // Awaited before value!! is read, so the save below never sees an unfinished request.
        ShopTestServer.await(splash.settingsResult)
        ApiExecutor.savePreference(splash.settingsResult.value!!.data, "SPPARAM_SETTINGS")
    }

    /** Runs [block] on the main thread's dispatcher, turning the main looper until it has finished. */
    private fun <T> onMain(block: suspend () -> T): T {
        // Launched with no test scope; the loop below is what drives it to completion.
        val result = GlobalScope.async(Dispatchers.Main) { block() }
        val end = System.currentTimeMillis() + 20000
        // Each pass runs the pending main-looper tasks and then sleeps 10 ms so background replies
        // can post; after 20 s the check fails the test instead of letting it hang.
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < end) { "no answer within 20 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job has already completed, so await returns at once or rethrows the job's failure.
        return runBlocking { result.await() }
    }

    /**
     * Turns the main looper for ms of wall time, for flows that have no end to await.
     */
    private fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun productListSourceWaitsForTheFinishedRequestAndPublishesFiltersOnce() {
        startData()
        // With the flag true, the first page gets a title row and the flag is then written false.
        AppPreferences.getInstance().putBoolean("firstopenFilter", true)
        val vm = ProductListViewModel(SavedStateHandle(), service)
        val source = com.app.sefamerve.fragment.productlist.PageKeyedProductListPagingSource(service, HashMap(), vm.filters, vm.sorts)
        // Refresh with key null asks for the first page; 60 is the load size and false disables
        // placeholders.
        val page = onMain { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        val types = page.data.map { it.viewType }
        assertEquals(0, types.first())
        assertTrue(types.count { it == 1 } > 0)
        // Row type 0 comes first, then product rows of type 1, and the page ends with type 3; the
        // test data fits in one page, so nextKey is null.
        assertEquals(3, types.last())
        assertNull(page.nextKey)
        // The same load publishes the filters and the sort option into the view model's LiveData.
        assertTrue(vm.filters.value!!.isNotEmpty())
        assertEquals("sort", vm.sorts.value!!.key)
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("firstopenFilter", true))
        // The flag is spent: page 1 of the next load has no title row.
        val again = onMain { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        assertTrue(again.data.none { it.viewType == 0 })
    }

    @Test
    fun productListSourceSendsTheRequestMap() {
        startData()
        AppPreferences.getInstance().putBoolean("firstopenFilter", false)
        val vm = ProductListViewModel(SavedStateHandle(), service)
        val all = onMain { com.app.sefamerve.fragment.productlist.PageKeyedProductListPagingSource(service, HashMap(), vm.filters, vm.sorts)
            .load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        // The first product of the unfiltered list becomes filter_pids, so the filtered load must
        // return exactly that product.
        val first = all.data.first { it.viewType == 1 }.productResponseModel!!.product
        val one = onMain { com.app.sefamerve.fragment.productlist.PageKeyedProductListPagingSource(service, hashMapOf("filter_pids" to first.product_id.toString()), vm.filters, vm.sorts)
            .load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf(first.product_id), one.data.filter { it.viewType == 1 }.map { it.productResponseModel!!.product.product_id })
    }

    @Test
    fun productsFlowStartsAPagerPerRequestAndClearsTheListBetween() {
        startData()
        val vm = ProductListViewModel(SavedStateHandle(), service)
        vm.requestHashMap = hashMapOf("keyword" to "a")
        val seen = ArrayList<PagingData<ProductListModel>>()
        // Collected on Main so the flow's work runs during idleFor's looper turns.
        val job = GlobalScope.launch(Dispatchers.Main) { vm.productsFlow().collect { seen.add(it) } }
        idleFor(300)
        assertEquals(1, seen.size)
        // The source holds the very map object, which assertSame proves.
        assertSame(vm.requestHashMap, vm.dataSource.requestHashMap)
        val first = vm.dataSource
        vm.requestHashMap = hashMapOf("keyword" to "b")
        // Replacing the map alone starts nothing; this call makes the flow start over with the new
        // map.
        vm.requestDataAndPostNotification()
        idleFor(300)
        job.cancel()
        // the empty list first, then the new pager's data, from a new source with the new request map
        assertEquals(3, seen.size)
        assertTrue(first !== vm.dataSource)
        assertSame(vm.requestHashMap, vm.dataSource.requestHashMap)
    }

    @Test
    fun favouritesAskTheLoginStateAndAGuestGetsAnEmptyLastPage() {
        startData()
        val vm = FavoritesViewModel(SavedStateHandle(), service)
        vm.isLoggedIn()
        // The login state is awaited before the favourite source loads.
        ShopTestServer.await(vm.loginResult)
        assertEquals(2, vm.loginResult.value!!.status)
        assertNotNull(vm.loginResult.value!!.data)
        AppPreferences.getInstance().putBoolean("firstopenFilterFavorite", true)
        val source = PageKeyedFavoritePagingSource(service, hashMapOf("filter_group" to "favorites"), vm.filters, vm.sort)
        val page = onMain { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        // The guest has no favourites, so the page has no product rows and is the last page.
        assertTrue(page.data.none { it.viewType == 1 })
        assertNull(page.nextKey)
        val seen = ArrayList<PagingData<ProductListModel>>()
        val job = GlobalScope.launch(Dispatchers.Main) { vm.products.collect { seen.add(it) } }
        idleFor(300)
        // Sending on the request channel makes the flow emit again, so together with the first
        // emission two are seen.
        vm.requestChannel.trySend(Unit)
        idleFor(300)
        job.cancel()
        assertEquals(2, seen.size)
    }

    @Test
    fun combineSourceGivesTheTitleAndTheCombines() {
        val source = PageKeyedCombineListPagingSource(service)
        val page = onMain { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        assertEquals(0, page.data.first().viewType)
        assertTrue(page.data.drop(1).all { it.viewType == 1 && it.combineResponseModel != null })
        val vm = CombineListViewModel(SavedStateHandle(), service)
        val seen = ArrayList<PagingData<CombineListModel>>()
        val job = GlobalScope.launch(Dispatchers.Main) { vm.getCombines("k").collect { seen.add(it) } }
        idleFor(300)
        job.cancel()
        assertEquals(1, seen.size)
        // dataSource is checked only after the flow has been collected.
        assertNotNull(vm.dataSource)
        // the key written at construction is the first request
        assertTrue(runBlocking { vm.getFilters().first() }.isNotEmpty())
    }

    @Test
    fun filterAdapterShowsLabelsValuesAndTheSelectedMark() {
        val context = RuntimeEnvironment.getApplication()
        // Arguments are positional; the sixth, true, marks red as selected, and blue keeps the
        // default.
        val red = FilterItemResponse(1, 3, "red", "Red", "Kirmizi", true)
        val blue = FilterItemResponse(2, 1, "blue", "Blue", "Mavi")
        val titles = arrayListOf(FilterResponse(listOf(red, blue), "color", "Colour", "multiple_choice"))
        // Children are looked up by group index, so key 0 belongs to the first title.
        val details = hashMapOf<Int, List<FilterItemResponse>>(0 to titles[0].items)
        val adapter = FilterExpandableListAdapter(context, titles, details)
        val parent = FrameLayout(context)
        assertEquals(1, adapter.groupCount)
        assertEquals(2, adapter.getChildrenCount(0))
        assertTrue(adapter.isChildSelectable(0, 1))
        assertEquals("Colour", adapter.getGroupView(0, false, null, parent).findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        val row = adapter.getChildView(0, 0, false, null, parent)
        assertEquals("Red", row.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        // A selected child shows the indicator glyph and an unselected one shows an empty string;
        // the next call passes row back as convertView, so a reused view must be rebound.
        assertEquals("\uf058", row.findViewById<TextView>(R.id.indicatorTextView)!!.text.toString())
        assertEquals("", adapter.getChildView(0, 1, true, row, parent).findViewById<TextView>(R.id.indicatorTextView)!!.text.toString())
        // The adapter reads the lists it was given, so clearing them and notifying leaves it with
        // no groups.
        titles.clear()
        details.clear()
        adapter.notifyDataSetChanged()
        assertEquals(0, adapter.groupCount)
    }
}
