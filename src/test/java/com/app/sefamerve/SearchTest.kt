package com.app.sefamerve

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import com.app.sefamerve.fragment.productlist.ProductListFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Issue 6: the main screen's search field and photo search, against the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    private fun served() = ShopTestServer.server.servedRequests()

    private fun MainActivity.screen() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.primaryNavigationFragment

    /** Opens the search field as the app does, types [text] and waits past the debounce. */
    private fun MainActivity.type(text: String) {
        binding.searchCloseButton.performClick()
        binding.searchEditText.requestFocus()
        binding.searchEditText.setText(text)
        idleFor(2500)
    }

    @Test
    fun typingListsOnlyTheMatchingSuggestions() {
        val main = openMain()
        val before = served().size
        main.type("dress")
        assertTrue(served().drop(before).any { it == "POST /rest/1.5/product/autocomplete" })
        assertEquals(listOf("Dresses", "Floral Maxi Dress", "Pleated Chiffon Dress"), main.autoCompleteItems.map { it.value })
        assertEquals(View.VISIBLE, main.binding.autoCompleteRecyclerView.visibility)
        main.binding.searchEditText.setText("zzqx")
        idleFor(2500)
        assertEquals(0, main.autoCompleteItems.size)
        assertEquals(View.GONE, main.binding.autoCompleteRecyclerView.visibility)
    }

    @Test
    fun searchActionOpensTheKeywordList() {
        val main = openMain()
        main.type("tunic")
        main.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleFor(1500)
        assertTrue(main.screen() is ProductListFragment)
        assertTrue(served().last { "product/products" in it }.contains("keyword=tunic"))
    }

    @Test
    fun photoSearchOpensTheListOfProductsInThePhotosColour() {
        val main = openMain()
        val png = ByteArrayOutputStream().also { out ->
            val img = BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 40) for (y in 0 until 40) img.setRGB(x, y, 0xC0392B)
            ImageIO.write(img, "png", out)
        }.toByteArray()
        main.viewModel.imageSearch(listOf(MultipartBody.Part.createFormData("image", "p.png", png.toRequestBody("image/*".toMediaTypeOrNull()))))
        ShopTestServer.await(main.viewModel.imageSearchResult)
        idleFor(1500)
        val ids = main.viewModel.imageSearchResult.value!!.data!!.product_ids!!
        assertTrue(ids.isNotEmpty())
        assertTrue(main.screen() is ProductListFragment)
        assertTrue(served().last { "product/products" in it }.contains("filter_pids=" + ids.replace(",", "%2C")) ||
            served().last { "product/products" in it }.contains("filter_pids=$ids"))
    }
}
