/*
 * Exercises the combine detail screen against the shop server. Each test opens
 * CombineDetailActivity on a combines URL, waits for its detail result and then works the real
 * views. The outfit is a RecyclerView of slots; each slot holds a ViewPager2 of products whose
 * shown page carries a size list and an add button. slot, page, size and add walk that chain in
 * order. Cart contents are read straight from the service with runBlocking, so the UI's own
 * account of the cart is not trusted.
 */
package com.app.sefamerve.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.ShopTestServer.await
import com.app.sefamerve.activity.DetailTestSupport.dialog
import com.app.sefamerve.activity.DetailTestSupport.dialogTexts
import com.app.sefamerve.activity.DetailTestSupport.idle
import com.app.sefamerve.activity.DetailTestSupport.open
import com.app.sefamerve.activity.DetailTestSupport.started
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.ServiceInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** An outfit page against the stand-in shop: its products and sizes, adding each to the cart, the cart button, refusals. */
@RunWith(RobolectricTestRunner::class)
class CombineDetailTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Looked up in Koin on every use, so it always comes from the current test's graph.
     */
    private val service get() = GlobalContext.get().get<ServiceInterface>()
    /**
     * App.translations is filled by DetailTestSupport.shopData inside open, so t holds texts only
     * after a screen has been opened.
     */
    private val t get() = App.translations

    private fun combine(id: Int): CombineDetailActivity =
        open(CombineDetailActivity::class.java, "https://www.shop.example/rest/1.5/product/combines/$id").also { await(it.viewModel.combineDetailResult); idle() }

    private fun <V : View> View.v(id: Int): V = findViewById<V>(id)!!

    /** Row [i] of the outfit list, scrolled into view. */
    private fun CombineDetailActivity.slot(i: Int): View = binding.combineDetailRecyclerView.run {
        // findViewHolderForAdapterPosition finds only laid-out rows, so the row is scrolled to
        // first. !! fails the test if it is still absent.
        scrollToPosition(i); idle()
        findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The shown page of a slot's product pager. */
    private fun View.page(): View {
        // A ViewPager2's first child is its inner RecyclerView, and the holder at currentItem is
        // the page on screen.
        val pages = v<ViewPager2>(R.id.combinesSliderViewPager2).getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(v<ViewPager2>(R.id.combinesSliderViewPager2).currentItem)!!.itemView
    }

    private fun View.size(name: String): View {
        val sizes = v<RecyclerView>(R.id.sizesRecyclerView)
        // Every size row must already be laid out or !! fails. The first row whose texts are
        // exactly [name] wins, so a row with any extra text never matches.
        return (0 until sizes.adapter!!.itemCount).map { sizes.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { DetailTestSupport.texts(it) == listOf(name) }
    }

    private fun View.add() { v<View>(R.id.addToCartButton).performClick() }

    /**
     * Pairs of product id and quantity, in the order the server's cart returns them.
     */
    private fun cartLines() = runBlocking { service.getCart() }.products!!.map { it.product_id to it.quantity_in_cart }

    @Test
    fun anOutfitShowsItsProductsAndEachChosenSizeGoesToTheCartThenTheCartOpens() {
        val a = combine(2)
        assertEquals("Office Chic", a.binding.title.text.toString())
        // The list has five rows; row 4 holds the checkout button used below.
        assertEquals(5, a.adapter.itemCount)
        val tunic = a.slot(0).page()
        assertEquals("Linen Tunic", tunic.v<TextView>(R.id.titleTextView).text.toString())
        assertEquals(4, tunic.v<RecyclerView>(R.id.sizesRecyclerView).adapter!!.itemCount)
        // A size is chosen first because adding without one is refused, as the next test shows.
        tunic.size("38").performClick(); idle()
        tunic.add(); await(a.viewModel.addToCartResult); idle()
        assertTrue(dialogTexts().contains(t.cart_add_success_msg))
        dialog()!!.dismiss()
        // The second slot chooses size 40 and adds in one run block; its result is awaited just
        // after.
        a.slot(1).page().run { size("40").performClick(); idle(); add() }
        await(a.viewModel.addToCartResult); idle(); dialog()!!.dismiss()
        assertEquals(listOf(106 to 1L, 104 to 1L), cartLines()) // the line added last first
        // Checkout waits for cartResult, and the screen then started is a web view on the cart
        // URL.
        a.slot(4).v<View>(R.id.checkoutButton).performClick(); await(a.viewModel.cartResult); idle()
        val page = started(a)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("PARAM_URL")!!.endsWith("/cart"))
    }

    @Test
    fun noSizeOrASoldOutSizeShowsTheDialogAndAProductTapOpensIt() {
        val a = combine(2)
        val loafers = a.slot(3).page()
        // With no size chosen, the error dialog appears without a request being made, so idle
        // suffices where the other adds await a result.
        loafers.add(); idle()
        assertEquals(listOf(t.product_detail_add_to_chart_btn, t.cart_add_error_msg), dialogTexts().take(2))
        dialog()!!.dismiss()
        // Size 40 of the loafers is added twice, each time awaiting the result.
        repeat(2) {
            loafers.size("40").performClick(); idle(); loafers.add(); await(a.viewModel.addToCartResult); idle()
        }
        assertEquals(t.product_detail_add_to_chart_btn, dialogTexts().first())
        // The cart still holds one unit of product 112 after the two adds, so the second add was
        // refused; the dialog title is the add-to-cart text in either case.
        assertEquals(listOf(112 to 1L), cartLines())
        // A tap on the product image starts ProductDetailActivity for that product's URL.
        loafers.v<View>(R.id.imageView).performClick(); idle()
        val next = started(a)!!
        assertEquals(ProductDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("PARAM_URL")!!.endsWith("/rest/1.5/product/112"))
    }

    @Test
    fun anUnknownOutfitClosesTheScreen() {
        val a = combine(99)
        // Combine 99 is unknown to the server; the dialog texts are fixed strings, not
        // translations.
        assertEquals(listOf("Product Detail", "Item Response is null"), dialogTexts().take(2))
        dialog()!!.getActionButton(WhichButton.POSITIVE).performClick(); idle()
        // The dialog's positive button finishes the screen.
        assertTrue(a.isFinishing)
    }
}
