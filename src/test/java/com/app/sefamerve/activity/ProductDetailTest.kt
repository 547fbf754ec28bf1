/*
 * Exercises ProductDetailActivity against the shop server. product(id) opens the page on a product
 * URL, awaits productResult and idles, after which the tests read the binding, the activity's
 * options list and the dialogs it shows. Cart and favourite state are checked twice, once on
 * screen and once by calling ServiceInterface directly with runBlocking, so a mismatch between UI
 * and server fails the test. The server also records tracking hits, which one test reads back
 * through collectedEvents. Expectations rest on the server's fixed products: for example, 101 has
 * five sizes with 42 sold out, and 108 has none.
 */
package com.app.sefamerve.activity

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.ShopTestServer.await
import com.app.sefamerve.ShopTestServer.waitFor
import com.app.sefamerve.activity.DetailTestSupport.dialog
import com.app.sefamerve.activity.DetailTestSupport.dialogTexts
import com.app.sefamerve.activity.DetailTestSupport.idle
import com.app.sefamerve.activity.DetailTestSupport.open
import com.app.sefamerve.activity.DetailTestSupport.started
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.ServiceInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product page against the stand-in shop: open, sizes and add to cart, buy now, favourites, related items, an unknown product. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Looked up in Koin on every use, so it comes from the current test's graph.
     */
    private val service get() = GlobalContext.get().get<ServiceInterface>()
    private val t get() = App.translations

    private fun product(id: Int): ProductDetailActivity =
        open(ProductDetailActivity::class.java, "https://www.shop.example/rest/1.5/product/$id").also { await(it.viewModel.productResult); idle() }

    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * The row is found by name's position in a.options, so options and adapter rows must share one
     * order. An unknown name gives -1, and the row lookup then fails on !!.
     */
    private fun sizeView(a: ProductDetailActivity, name: String) =
        a.binding.bodyAndMeasureRecyclerView.row(a.options.indexOfFirst { it.option_value_name == name }).findViewById<TextView>(com.app.sefamerve.R.id.textView)!!

    private fun cartLines() = runBlocking { service.getCart() }.products!!.map { it.product_id to it.quantity_in_cart }

    /**
     * Reads is_my_favorite fresh from the server, separately from the screen's isFavorite.
     */
    private fun serverFavorite(id: Int) =
        runBlocking { service.getProductWithUrl("https://www.shop.example/rest/1.5/product/$id") }.product.favorites!!.is_my_favorite

    @Test
    fun aProductOpensWithItsImagesSizesCommentsRelatedItemsAndTabs() {
        val a = product(101)
        assertEquals("Floral Maxi Dress", a.binding.titleTextView.text.toString())
        assertEquals(3, a.binding.imagesViewPager.adapter!!.itemCount)
        assertEquals(listOf("36", "38", "40", "42", "44"), a.options.map { it.option_value_name })
        // A sold-out size is drawn with the strike-through paint flag, tested by bitwise and; an
        // available one is not.
        assertTrue(sizeView(a, "42").paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertFalse(sizeView(a, "38").paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // The market price is struck through as well.
        assertTrue(a.binding.priceMarketTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        val comments = a.binding.commentsRecyclerView
        assertEquals(3, comments.adapter!!.itemCount)
        // Row 1 shows a star text, a single glyph repeated once per star (here four), then the
        // customer name and the comment text.
        assertEquals(listOf("\uf005".repeat(4), "Sarah M.", "Lovely dress, runs slightly long."),
            listOf(R.id.commentStarsTextView, R.id.customerNameTextView, R.id.commentDescriptionTextView).map { comments.row(1).findViewById<TextView>(it)!!.text.toString() })
        assertEquals(3, a.binding.relatedProductsRecyclerView.adapter!!.itemCount)
        // Two tabs, titled from the translations.
        assertEquals(listOf(t.product_detail_info_tab, t.product_detail_return_condition_tab),
            (0 until a.binding.tabLayout.tabCount).map { a.binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertTrue(a.binding.descriptionTextView.text.contains("Flowing maxi dress"))
    }

    @Test
    fun addToCartPostsTheChosenSizeAndRefusesNoSizeOrASoldOutOne() {
        val a = product(101)
        // With no size chosen, an error dialog appears and no request is made, so there is no
        // await.
        a.binding.addToCartButton.performClick(); idle()
        assertEquals(listOf(t.product_detail_add_to_chart_btn, t.cart_add_error_msg), dialogTexts().take(2))
        dialog()!!.dismiss()
        sizeView(a, "42").performClick(); idle()
        // Tapping the sold-out size shows the unavailable message instead of selecting it.
        assertTrue(dialogTexts().contains(t.product_detail_option_unavailable_this_time))
        dialog()!!.dismiss()
        sizeView(a, "38").performClick(); idle()
        // single fails unless exactly one option is selected, which proves the sold-out tap did
        // not select 42.
        assertTrue(a.options.single { it._isSelected }.option_value_name == "38")
        a.binding.addToCartButton.performClick(); await(a.viewModel.cartResult); idle()
        // The success dialog also offers the go-to-cart button text.
        assertTrue(dialogTexts().containsAll(listOf(t.cart_add_success_msg, t.cart_goto_chart_btn)))
        assertEquals(listOf(101 to 1L), cartLines())
        // Each add-to-cart hit names the product just added.
        product(108).binding.addToCartButton.performClick(); idle(500)
        // collectedEvents spans the whole server lifetime, so earlier tests' hits may be present.
        // waitFor polls until at least two atc hits exist, and only the last two are compared, by
        // the first data[pid] value.
        val hits = waitFor { ShopTestServer.server.collectedEvents().filter { it.type == "atc" }.takeIf { it.size >= 2 } }
        assertEquals(listOf("101", "108"), hits.takeLast(2).map { it.params["data[pid]"]!![0] })
    }

    @Test
    fun blocksShowOnlyOnProductsThatHaveThem() {
        val plain = product(102) // in stock, no market price, no cart discount, no comments
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(plain.binding.productSoldOutTextView, plain.binding.discountLinearLayout, plain.binding.commentsGroup).map { it.visibility })
        // The market price view is only emptied here, while the three blocks above are hidden with
        // GONE.
        assertEquals("", plain.binding.priceMarketTextView.text.toString())
        val a = product(104)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(a.binding.discountLinearLayout, a.binding.commentsGroup, a.binding.productSoldOutTextView).map { it.visibility })
        // Product 107 shows the sold-out label.
        assertEquals(View.VISIBLE, product(107).binding.productSoldOutTextView.visibility)
    }

    @Test
    fun aProductWithoutSizesIsAddedWithOptionMinusOneAndGoToCartOpensTheCartPage() {
        val a = product(108)
        // No options at all, yet add still posts a cart line.
        assertEquals(0, a.options.size)
        a.binding.addToCartButton.performClick(); await(a.viewModel.cartResult); idle()
        assertEquals(listOf(108 to 1L), cartLines())
        // The go-to-cart button lives in the dialog; the cart request is awaited before the web
        // view starts.
        dialog()!!.findViewById<TextView>(com.app.sefamerve.R.id.goToCartButton)!!.performClick()
        await(a.viewModel.cartRequestResult); idle()
        val page = started(a)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("PARAM_URL")!!.endsWith("/cart"))
    }

    @Test
    fun buyNowAddsAndOpensTheCartWithoutTheDialog() {
        val a = product(104)
        sizeView(a, "40").performClick(); idle()
        // Both results are awaited because buy now adds the line and then requests the cart.
        a.binding.checkoutButton.performClick(); await(a.viewModel.cartResult); await(a.viewModel.cartRequestResult); idle()
        // No dialog is left showing after buy now.
        assertEquals(null, dialog())
        assertEquals(WebViewActivity::class.java.name, started(a)!!.component!!.className)
        assertEquals(listOf(104 to 1L), cartLines())
    }

    @Test
    fun theHeartFollowsTheServerAndAGuestIsSentToLogin() {
        val guest = product(101)
        // For a guest the favourite request finishes, but isFavorite stays false and a
        // login-required dialog appears.
        guest.binding.favoriteButton.performClick(); await(guest.viewModel.addFavoriteResult); idle()
        assertFalse(guest.isFavorite)
        assertTrue(dialogTexts().contains(t.product_detail_add_favorite_login_required))
        dialog()!!.getActionButton(WhichButton.POSITIVE).performClick(); idle()
        assertEquals(LoginAndRegisterActivity::class.java.name, started(guest)!!.component!!.className)

        // Logs in through the service directly, not the UI; the page opened after this can then
        // save favourites.
        runBlocking { service.loginWithFacebook("fb-token-zeynep") }
        val a = product(101)
        assertFalse(a.isFavorite)
        a.binding.favoriteButton.performClick(); await(a.viewModel.addFavoriteResult); idle()
        assertTrue(a.isFavorite && serverFavorite(101))
        // The button's background resource switches to the in-favourite drawable and back.
        assertEquals(com.app.sefamerve.R.drawable.ic_in_favorite, shadowOf(a.binding.favoriteButton.background).createdFromResId)
        a.binding.favoriteButton.performClick(); await(a.viewModel.removeFavoriteResult); idle()
        // Both the screen and the server must have cleared the favourite.
        assertFalse(a.isFavorite || serverFavorite(101))
        assertEquals(com.app.sefamerve.R.drawable.ic_add_favorite, shadowOf(a.binding.favoriteButton.background).createdFromResId)
    }

    @Test
    fun aRelatedProductTapOpensThatProduct() {
        val a = product(101)
        // Row 1 of the related list is product 108; opening it also finishes the current page.
        a.binding.relatedProductsRecyclerView.row(1).performClick(); idle()
        val next = started(a)!!
        assertEquals(ProductDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("PARAM_URL")!!.endsWith("/rest/1.5/product/108"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun anUnknownProductShowsTheErrorDialogAndCloses() {
        val a = product(999)
        // Product 999 is unknown to the server; the dialog shows fixed texts rather than
        // translations.
        assertEquals(listOf("Product Detail", "Item Response is null"), dialogTexts().take(2))
        dialog()!!.getActionButton(WhichButton.POSITIVE).performClick(); idle()
        // The positive button finishes the screen.
        assertTrue(a.isFinishing)
    }
}
