/*
 * Robolectric tests for the main screen's search. Typed text drives autocomplete, a suggestion or
 * the search action opens a product list or detail screen, and the photo button leads through
 * camera or gallery to a photo search. Each test opens MainActivity with openMain, drives its
 * binding views, and checks both the screen and the server's log of served requests. Extension
 * helpers find the fragment the NavHostFragment shows, read product ids from the list's paging
 * adapter, and pick photo menu entries, while png writes the test images. Debounced or
 * asynchronous steps are followed by idleFor or until before anything is read.
 */
package com.app.sefamerve

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.app.sefamerve.activity.DetailTestSupport
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.autocomplete.AutoCompleteFragment
import com.app.sefamerve.fragment.discover.DiscoverFragment
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.blankj.utilcode.util.UtilsTransActivity4MainProcess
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
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random

/** The main screen's search field and photo search, against the stand-in catalogue. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Runs once per test method, because JUnit builds a new instance for each one.
     */
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Entries are request lines such as "POST /rest/1.5/product/autocomplete": method, a space,
     * then the path with its query.
     */
    private fun served() = ShopTestServer.server.servedRequests()

    /**
     * The navigation host's child manager knows which destination is shown now, so this names the
     * current screen's fragment.
     */
    private fun MainActivity.screen() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.primaryNavigationFragment

    /** Taps the search box as the app sets it up, types [text] and waits past the debounce. */
    private fun MainActivity.type(text: String) {
        // Clicking this button first puts the field into search mode; outside it the field is
        // disabled, as the closing test checks.
        binding.searchCloseButton.performClick()
        binding.searchEditText.setText(text)
        // 2500 ms covers the debounce, so the autocomplete request has been sent and answered
        // before anything is read.
        idleFor(2500)
    }

    /**
     * The !! fails if row i has not been laid out.
     */
    private fun MainActivity.row(i: Int) = binding.autoCompleteRecyclerView.findViewHolderForAdapterPosition(i)!!.itemView

    /** The product ids the shown product list holds, once its first page is in. */
    private fun MainActivity.listedIds(): List<Int> {
        // Gives the list's first page time to load before the adapter is read.
        idleFor(1500)
        val list = screen() as ProductListFragment
        // peek reads loaded items without asking the pager for more. Only entries with viewType 1
        // are products, so other rows are dropped.
        return (0 until list.productsAdapter.itemCount).mapNotNull { list.productsAdapter.peek(it) }
            .filter { it.viewType == 1 }.map { it.productResponseModel!!.product.product_id.toInt() }
    }

    /**
     * The newest product list request, whose query carries the filter the screen applied.
     */
    private fun lastListRequest() = served().last { "product/products" in it }

    @Test
    fun typingListsOnlyTheMatchingSuggestionsWithTheQueryHighlighted() {
        val main = openMain()
        val before = served().size
        main.type("dress")
        assertTrue(served().drop(before).any { it == "POST /rest/1.5/product/autocomplete" })
        // The category suggestion comes first, then the products, in the order the server sends
        // them.
        assertEquals(listOf("Dresses", "Floral Maxi Dress", "Pleated Chiffon Dress"), main.autoCompleteItems.map { it.value })
        assertEquals(View.VISIBLE, main.binding.autoCompleteRecyclerView.visibility)
        // Row 1 is "Floral Maxi Dress".
        val text = main.row(1).findViewById<TextView>(R.id.textView)!!.text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The highlight covers "Dress" in the item's own case although "dress" was typed, so
        // matching ignores case.
        assertEquals("Dress", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        assertEquals(ContextCompat.getColor(app, R.color.autoCompleteSelectedColor), span.foregroundColor)
        // Set directly, without the close button, because the field is already in search mode.
        main.binding.searchEditText.setText("zzqx")
        idleFor(2500)
        assertEquals(0, main.autoCompleteItems.size)
        assertEquals(View.GONE, main.binding.autoCompleteRecyclerView.visibility)
    }

    @Test
    fun aSuggestionTapOpensItsCategoryBrandOrProduct() {
        val main = openMain()
        main.type("tunic")
        assertEquals(listOf("Tunics", "Linen Tunic", "Striped Tunic"), main.autoCompleteItems.map { it.value })
        // Row 0 is the "Tunics" category, which opens the list filtered by category 12.
        main.row(0).performClick()
        assertEquals(listOf(104, 105), main.listedIds())
        assertTrue(lastListRequest().contains("category_id=12"))
        // For "nur" the first suggestion is a brand, so the list is filtered by brand_id=2.
        main.type("nur")
        main.row(0).performClick()
        assertEquals(listOf(103, 105, 107), main.listedIds())
        assertTrue(lastListRequest().contains("brand_id=2"))
        // For "linen" the first suggestion is a product, which opens its detail screen instead of
        // a list.
        main.type("linen")
        main.row(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("PARAM_URL")!!.endsWith("/product/104"))
    }

    @Test
    fun searchActionOpensTheKeywordListAndAWordWithoutMatchAnEmptyOne() {
        val main = openMain()
        main.type("tunic")
        // The IME search action searches by keyword rather than by a suggestion.
        main.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf(104, 105), main.listedIds())
        assertTrue(lastListRequest().contains("keyword=tunic"))
        // The typed word stays in the field after the list opens.
        assertEquals("tunic", main.binding.searchEditText.text.toString())
        main.type("velvet & lace #1")
        main.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(emptyList<Int>(), main.listedIds())
        // The prefix only makes a full URI for Uri.parse. Getting the whole phrase back shows that
        // &, # and spaces were encoded and not split into more parameters.
        assertEquals("velvet & lace #1", Uri.parse("http://shop" + lastListRequest().substringAfter(' ')).getQueryParameter("keyword"))
    }

    @Test
    fun closingOrLeavingTheSearchPopsBackAndResetsAndTheHiddenWordOpensTheTestScreen() {
        val main = openMain()
        main.type("dress")
        main.binding.searchEditText.setText("")
        idleFor(2500)
        assertEquals(View.GONE, main.binding.autoCompleteRecyclerView.visibility)
        // Two ways out of search: the toolbar's search item and the back button.
        for (close in listOf<() -> Unit>({ (main.binding.toolbarLayout.toolbar as androidx.appcompat.widget.Toolbar).menu.performIdentifierAction(R.id.action_search, 0) }, { main.onBackPressed() })) {
            main.type("dress")
            assertTrue(main.screen() is AutoCompleteFragment)
            close(); idleFor(300)
            assertTrue(main.screen() is DiscoverFragment)
            assertEquals("", main.binding.searchEditText.text.toString())
            // Search mode is off and the field is disabled again.
            assertFalse(main.searchActive || main.binding.searchEditText.isEnabled)
            assertEquals(View.GONE, main.binding.autoCompleteRecyclerView.visibility)
        }
        // The hidden word opens the test screen only in a debuggable build.
        for (debuggable in listOf(false, true)) {
            // Flips FLAG_DEBUGGABLE on the running app's info, first clearing it, then setting it.
            app.applicationInfo.flags = if (debuggable) app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
                else app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
            main.type("aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm")
            main.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // takeIf makes the expected class name null when the build is not debuggable, so
            // nothing may start then.
            assertEquals(TestActivity::class.java.name.takeIf { debuggable }, DetailTestSupport.started(main)?.component?.className)
        }
    }

    /** Taps the photo button and picks the menu entry [which] (0 camera, 1 gallery); answers the menu's texts. */
    private fun MainActivity.photoMenu(which: Int): List<String> {
        binding.imageSearchButton.performClick(); idleFor(100)
        // The dialog texts are captured while the menu is still open, before an entry is picked.
        val texts = DetailTestSupport.dialogTexts()
        (DetailTestSupport.dialog()!!.getListAdapter() as PlainListDialogAdapter).itemClicked(which); idleFor(100)
        return texts
    }

    /** A PNG of [size]² pixels around [rgb], each channel off by up to [noise] (noise keeps the file from packing small). */
    private fun png(file: File, rgb: Int, size: Int, noise: Int = 0): File {
        val img = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val random = Random(7)
        fun ch(shift: Int) = ((rgb shr shift and 255) + random.nextInt(-noise, noise + 1)).coerceIn(0, 255)
        for (x in 0 until size) for (y in 0 until size) img.setRGB(x, y, ch(16) shl 16 or (ch(8) shl 8) or ch(0))
        ImageIO.write(img, "png", file)
        return file
    }

    /** The last screen asked for a result with [action] (every such request is taken off the list). */
    private fun MainActivity.startedForResult(action: String) =
        generateSequence { shadowOf(this).nextStartedActivityForResult }.toList().lastOrNull { it.intent.action == action }

    /**
     * Logs in through the API so the photo search runs for a logged-in customer.
     */
    private fun logIn() = runBlocking { GlobalContext.get().get<ServiceInterface>().loginWithFacebook("fb-token-zeynep") }

    @Test
    fun photoMenuOffersCameraAndGalleryAndARefusedCameraPermissionIsExplained() {
        val main = openMain()
        val t = main.translations
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val texts = main.photoMenu(0)
        assertTrue(texts.containsAll(listOf(t.common_photo_search_title, t.common_photo_search_take_photo, t.common_photo_search_choose_on_galery)))
        // The permission request runs in the utility library's own activity. Building it from the
        // started intent lets the test answer the request.
        val ask = Robolectric.buildActivity(UtilsTransActivity4MainProcess::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(ask).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Answering with PERMISSION_DENIED is what leads to the explaining toast.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)); idleFor(100)
        assertEquals(listOf(t.common_photo_search_first_camera_permission_screen_text), DetailTestSupport.texts(ShadowToast.getLatestToast().view!!))
        // With the permission refused, no camera was asked for.
        assertNull(main.startedForResult(MediaStore.ACTION_IMAGE_CAPTURE))
        main.photoMenu(1)
        // The gallery entry does not need the camera permission.
        assertTrue(main.startedForResult(Intent.ACTION_PICK) != null)
    }

    @Test
    fun withCameraPermissionALargePhotoIsCompressedSentAndItsColourOpensTheMatchingProducts() {
        val main = openMain()
        logIn()
        // Registers an activity for the capture intent so the app finds a camera to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Camera" } })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.photoMenu(0)
        val camera = main.startedForResult(MediaStore.ACTION_IMAGE_CAPTURE)!!
        // The photo goes to a content URI, not to a file path.
        assertEquals("content", camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
        // The target file already exists in cacheDir/EasyImage when the camera starts, so the test
        // writes the photo into it.
        val shot = File(app.cacheDir, "EasyImage").listFiles()!!.single()
        // A noisy 1200×1200 PNG exceeds 2 MB, so the compression step has real work to do.
        assertTrue(png(shot, 0x4A78B5, 1200, 24).length() > 2 * 1024 * 1024)
        val before = served().size
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // Compression, upload and list loading together can take long, hence the 30-second limit.
        until(30000, "the photo's product list") { main.screen() is ProductListFragment }
        assertTrue(served().drop(before).contains("POST /rest/1.5/product/photoSearch"))
        val sent = File(app.cacheDir, "compressor").listFiles()!!.single()
        // The file actually uploaded is the compressed one, under 2 MB and encoded as JPEG.
        assertTrue(sent.length() < 2 * 1024 * 1024)
        assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(sent)).next().formatName.uppercase())
        // The photo's blue matches product 105 only.
        assertTrue(lastListRequest().contains("filter_pids=105"))
        assertEquals(listOf(105), main.listedIds())
    }

    @Test
    fun photoSearchAsksAGuestToLogInAndAPhotoMatchingNothingOpensAnEmptyList() {
        val main = openMain()
        val t = main.translations
        fun pick(rgb: Int) {
            main.photoMenu(1)
            val gallery = main.startedForResult(Intent.ACTION_PICK)!!
            val photo = png(File(app.filesDir, "photo.png"), rgb, 64)
            // The previous result is compared by identity, so the wait ends only on a new finished
            // answer.
            val earlier = main.viewModel.imageSearchResult.value
            shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            until(20000, "the photo search answer") { main.viewModel.imageSearchResult.value.let { it !== earlier && it?.status == 2 } }
            idleFor(500)
        }
        pick(0x4A78B5)
        // A guest gets a log-in dialog and stays on the discover screen.
        assertTrue(DetailTestSupport.dialogTexts().containsAll(listOf(t.common_photo_search_title, "Please log in to continue.", t.common_ok_btn)))
        assertTrue(main.screen() is DiscoverFragment)
        DetailTestSupport.dialog()!!.dismiss()
        logIn()
        // Green matches no product, so filter_pids is sent empty and the list shows nothing.
        pick(0x00C800)
        assertTrue(Regex("filter_pids=(&|$)").containsMatchIn(lastListRequest()))
        assertEquals(emptyList<Int>(), main.listedIds())
    }
}
