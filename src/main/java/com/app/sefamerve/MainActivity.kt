/*
 * Hosts the app's main screen: a NavHostFragment driven by a five-tab bottom bar and a toolbar
 * with basket and search actions, plus a search field whose autocomplete results fill a
 * RecyclerView. Cart, login, autocomplete and photo-search results arrive as view-model LiveData
 * and go to handler objects that each receive this activity. Intent extras open product, list,
 * combine or web pages, and are then wiped. A picked photo is compressed when large and then
 * uploaded as a multipart image search. onCreate must run before anything else, because binding,
 * navController and the adapter are lateinit and only set there.
 */
package com.app.sefamerve

import adapter.ItemAutoCompleteViewBinder
import adapter.MultiTypeAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.widget.doOnTextChanged
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.MainActivityBaseBinding
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.InsightResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.utils.setViewEnabled
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import extensions.gone
import extensions.visible
import helpers.FileSizeHelper
import helpers.ActivityWindowHelper as KeyboardHelper
import preferences.AppPreferences
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * Also listens to its own NavController, so every destination change hides or shows the bottom bar
 * and disables its items.
 */
class MainActivity : BaseActivity(),
    NavController.OnDestinationChangedListener {

    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * True while the search field is in use; the back button and the toolbar search action both
     * check it to close search instead of navigating normally.
     */
    var searchActive = false
    val viewModel: HomeViewModel by viewModel()
    /**
     * Backing list for autoCompleteAdapter; resetSearch clears it and updateAutoCompleteVisibility
     * shows the list only when it is non-empty.
     */
    val autoCompleteItems: ArrayList<InsightResponse> = arrayListOf()
    lateinit var autoCompleteAdapter: MultiTypeAdapter

    private val settings = App.Storage.getSettingsResponse()
    val translations = App.Storage.getTranslationsResponse()
    /**
     * Set elsewhere to ask for a cart fetch; onResume calls getCart while it stays true, and the
     * toolbar basket action or the openbasket preference clears it.
     */
    var basketOpenPending = false

    /**
     * The JVM setter is renamed because the explicit setToolbarEnabled(Boolean) below would
     * otherwise clash with the property's generated setter of the same signature.
     */
    @set:JvmName("setToolbarEnabledValue") var toolbarEnabled = true

    private val mainActivityIntent by lazy { Intent(this, MainActivity::class.java) }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The autocomplete destination takes over the screen, so the bottom bar is hidden there
        // and shown on every other destination.
        if (destination.id == R.id.autoCompleteFragment) {
            binding.bottomNavigation.visibility = View.GONE
        } else {
            binding.bottomNavigation.visibility = View.VISIBLE
        }

        // All bottom items are disabled on each destination change; nothing in this class turns
        // them back on, so they stay disabled until setBottomMenuEnabled(true) is called.
        setBottomMenuEnabled(false)
        GlobalScope.launch(Dispatchers.Main) {
            waitForEnableCoroutine(this@MainActivity)
        }
    }

    fun setBottomMenuEnabled(enabled: Boolean) {
        for (i in 0 until binding.bottomNavigation.menu.size()) {
            binding.bottomNavigation.menu.getItem(i).isEnabled = enabled
        }
    }

    /**
     * Keeps the flag and the toolbar view's enabled state in step; use this rather than assigning
     * toolbarEnabled, which would skip the view.
     */
    fun setToolbarEnabled(enabled: Boolean) {
        toolbarEnabled = enabled
        setViewEnabled(binding.toolbarLayout.toolbar as Toolbar, enabled)
    }

    lateinit var binding: MainActivityBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(

            this, R.layout.activity_main
        )

        // Published before anything else runs; reading MainActivity.instance before the first
        // onCreate throws UninitializedPropertyAccessException.
        instance = this

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            navController = navHostFragment.navController
        val bottomNavigationView = binding.bottomNavigation
        bottomNavigationView.setupWithNavController(navController)

        val topLevelDestinations = setOf(
             R.id.frag1,
             R.id.frag2,
             R.id.frag3,
             R.id.frag4,
             R.id.frag5
        )
        // These five tab destinations count as top level, so the action bar shows no up arrow on
        // them.
        appBarConfiguration = AppBarConfiguration(topLevelDestinations)
        setupActionBarWithNavController(navController, appBarConfiguration)

        val toolbar = binding.toolbarLayout.toolbar as Toolbar
        setToolbarEnabled(true)
        with(toolbar) {
            title = ""
            inflateMenu(R.menu.toolbar_menu)
            setNavigationOnClickListener(MultiActionClickListener(this@MainActivity, 0))
            // The basket item returns early and never navigates; search navigates to the
            // autocomplete action; any other item returns false and is left unhandled.
            setOnMenuItemClickListener { item ->
                navController.navigate(
                    when (item.itemId) {
                        R.id.action_basket -> {
                            basketOpenPending = false; viewModel.getCart(); return@setOnMenuItemClickListener true
                        }
                        R.id.action_search -> {
                            R.id.action_open_to_autoComplete
                        }
                        else -> {
                            return@setOnMenuItemClickListener false
                        }
                    },
                    null, null
                )
                // When search is already active, the navigate call above has run first, and the
                // search is then closed and that destination popped.
                if (searchActive) {
                    when (item.itemId) {
                        R.id.action_search -> {
                            searchActive = false
                            binding.searchEditText.setText("")
                            resetSearch()
                            navController.popBackStack()
                            KeyboardHelper.hideKeyboard(this@MainActivity)
                        }
                    }

                }
                true
            }
        }

        // Runs after navController is set, since the list and combine-list extras navigate through
        // it.
        handleIntentExtras(intent)

        binding.searchEditText.hint = translations.getToolbar_top_search_input_placeholder()
        if (settings.photo_search_on) {
            binding.imageSearchButton.visibility = View.VISIBLE
        } else {
            binding.imageSearchButton.visibility = View.GONE
        }

        val takePhotoText = translations.getCommon_photo_search_take_photo()
        val chooseOnGalleryText = translations.getCommon_photo_search_choose_on_galery()
        binding.imageSearchButton.setOnClickListener(OptionClickListener(takePhotoText, chooseOnGalleryText, this))
        // Binders are looked up by item class, so every InsightResponse in the list is drawn with
        // item_autocomplete.
        autoCompleteAdapter = MultiTypeAdapter(autoCompleteItems)
        val autoCompleteBinder = ItemAutoCompleteViewBinder<InsightResponse>(R.layout.item_autocomplete)
        autoCompleteBinder.onBind = InsightHighlightBinder(this)
        autoCompleteAdapter.binders[InsightResponse::class.java] = autoCompleteBinder
        binding.autoCompleteRecyclerView.adapter = autoCompleteAdapter
        val itemDecoration =
            DividerItemDecoration(
                this,
                DividerItemDecoration.HORIZONTAL
            )
        binding.autoCompleteRecyclerView.addItemDecoration(itemDecoration)
        CoroutineScope(Dispatchers.Main).launch {
            searchTextCoroutine(this@MainActivity)
        }
        binding.searchCloseButton.setOnClickListener(ClickDispatcher(0, this))
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
        viewModel.imageSearchResult.observe(this, PhotoSearchResultHandler(this))
        viewModel.cartResult.observe(this, CartResultHandler(this))
        viewModel.loginResult.observe(this, LoginResultHandler(this))
        viewModel.autoCompleteResult.observe(this, AutoCompleteResultHandler(this))
        viewModel.isLoggedIn()
        navController.addOnDestinationChangedListener(this)

        // Titles are set by position, so the menu must keep exactly this tab order and at least
        // five items, or getItem throws.
        with(binding.bottomNavigation){
            menu.getItem(0).title = translations.getToolbar_top_tabs_discover()
            menu.getItem(1).title = translations.getToolbar_bottom_tabs_categories()
            menu.getItem(2).title = translations.getToolbar_top_tabs_campaign()
            menu.getItem(3).title = translations.getToolbar_bottom_tabs_favorites()
            menu.getItem(4).title = translations.getToolbar_bottom_tabs_account()
        }
        // Replaces the selection listener installed by setupWithNavController so each tab
        // navigates with onNavOptions; returning true marks the item as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val handled = when (item.itemId) {
                R.id.frag1 -> {
                    navController.navigate(R.id.frag1, null, R.id.frag1.onNavOptions
                    )
                    true
                }
                R.id.frag2 -> {
                    navController.navigate(R.id.frag2, null, R.id.frag2.onNavOptions)
                    true
                }
                R.id.frag3 -> {
                    navController.navigate(R.id.frag3, null, R.id.frag3.onNavOptions)
                    true
                }
                R.id.frag4 -> {
                    navController.navigate(R.id.frag4, null, R.id.frag4.onNavOptions)
                    true
                }
                R.id.frag5 -> {
                    navController.navigate(R.id.frag5, null, R.id.frag5.onNavOptions)
                    true
                }
                else -> false
            }
            handled
        }
        // The runtime notification permission only exists from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
    }

    /**
     * Only the first matching key is acted on, in this order: openproduct, openproductlist,
     * combineId, combineList, openwebview.
     */
    private fun handleIntentExtras(intent: Intent?) {
        val extras = intent?.extras
        if (intent != null && extras != null) {
            with(extras) {
                if (containsKey("openproduct")) {
                    val productUrl = "https://www.shop.example/rest/1.5/product/${
                        getString("openproduct")
                    }"
                    val intent = Intent(this@MainActivity, ProductDetailActivity::class.java).apply {
                        putExtra("PARAM_URL", productUrl)
                    }
                    // Assignment replaces any flags set earlier on this intent, leaving only
                    // NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else if (containsKey("openproductlist")) {
                    val productListUrl = "https://www.shop.example/rest/1.5/product/products?${
                        getString("openproductlist")
                    }"
                    LogUtils.d(
                        "BUNDLE_OPEN_PRODUCT_LIST",
                        productListUrl
                    )
                    navController.navigate(
                        R.id.action_discover_to_productList,
                        bundleOf(ProductListFragment.PARAM_REQUEST_URL to productListUrl)
                    )
                } else if (containsKey("combineId")) {
                    val combineUrl = "https://www.shop.example/rest/1.5/product/combines/${
                        getString("combineId")
                    }"
                    val intent = Intent(this@MainActivity, CombineDetailActivity::class.java).apply {
                        putExtra("PARAM_URL", combineUrl)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else if (containsKey("combineList")) {
                    navController.navigate(R.id.action_discover_to_combineList, null)
                } else if (containsKey("openwebview")) {
                    // Removing the rest/ segment leaves the site root, and the extra is added as a
                    // path; a value of help gives the root followed by help.
                    val webViewUrl =
                        "https://www.shop.example/rest/".replace("rest/", "") + getString(
                            "openwebview"
                        )
                    ActivityUtils.startActivity(Intent(this@MainActivity,
                        WebViewActivity::class.java).apply {
                        putExtra("PARAM_URL", webViewUrl)
                        putExtra("PARAM_MAIN", true)
                    })
                }
            }
            // Emptying the extras, action, data and flags means the same deep link is not acted on
            // again if this intent is read later.
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.hideKeyboard(this@MainActivity)

        // A one-shot flag kept in preferences: it is reset to false before the cart is fetched, so
        // it fires once per time it is set.
        if (AppPreferences.getInstance().preferences.getBoolean("openbasket", false)) {
            AppPreferences.getInstance()
                .putBoolean("openbasket", false)
            LogUtils.d(
                "devdevdev",
                "onresume"
            )
            viewModel.getCart()
            // Clearing the pending flag here keeps the check below from fetching the cart a second
            // time in the same resume.
            basketOpenPending = false
        }
        if (basketOpenPending) {
            viewModel.getCart()
        }
        LogUtils.d("MainActivity", "onResume")
    }
    override fun onStop() {
        super.onStop()
        KeyboardHelper.hideKeyboard(this@MainActivity)
    }

    /**
     * Back closes the drawer first, then an active search, and only then falls through to normal
     * back handling.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (searchActive) {
                searchActive = false
                binding.searchEditText.setText("")
                resetSearch()
                navController.popBackStack()
                KeyboardHelper.hideKeyboard(this@MainActivity)
            } else {
                super.onBackPressed()
                binding.searchEditText.setText("")
            }
        }
    }
    /**
     * Asks the view model to cancel its autocomplete work, then disables and unfocuses the field
     * and empties the result list, so the list hides on the next visibility update.
     */
    fun resetSearch() {
        viewModel.cancelAutoCompleteJob()
        binding.searchEditText.isEnabled = false
        binding.searchEditText.clearFocus()
        autoCompleteItems.clear()
        updateAutoCompleteVisibility()
    }

    /**
     * A search screen-view event is logged on every call that finds results, not once per search,
     * unless analytics is turned off in AppConfig.
     */
    fun updateAutoCompleteVisibility() {
        if (autoCompleteItems.isNotEmpty()) {
            binding.autoCompleteRecyclerView.visible()
            if (!AppConfig.GoogleAnalyticsDisable) {
                Log.e(
                    "track_screen",
                    "SearchScreen"
                )
                val bundle = Bundle()
                bundle.putString(
                    "screenName",
                    "SearchScreen"
                )
                FirebaseAnalytics.getInstance(Utils.getApp())
                    .logEvent("screenView", bundle)
            }
        } else {
            binding.autoCompleteRecyclerView.gone()
        }
        // Runs in both branches, so the adapter always sees the list as it is now, including right
        // after a clear.
        autoCompleteAdapter.notifyDataSetChanged()
    }
    fun clearSearchText() {
        binding.searchEditText.setText("")
    }
    /**
     * Created on first access, which is normally the picker result in onActivityResult.
     */
    val imagePicker: Lazy<EasyImage> = lazy(::createImagePicker)

    private fun createImagePicker(): EasyImage {
        return EasyImage.Builder(this).build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage reads the request code and result itself and calls back only when files were
        // picked.
        imagePicker.value.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onMediaFilesPicked(mediaFiles: Array<MediaFile>, type: MediaSource) {
                if (mediaFiles.isNotEmpty()) {
                    LogUtils.d(
                        "IMAGE_SELECTED",
                        mediaFiles[0].file
                    )
                    // Only the first picked file is used; any others are ignored.
                    val imageFile = mediaFiles[0].file
                    // Size in megabytes, -1 when unknown
                    val filesize =
                        (if (imageFile.length() < 0) -1.0 else imageFile.length().toDouble() / (1024 * 1024))

                    LogUtils.d(
                        "IMAGE_FILE_SIZE",
                        filesize
                    )

                    CoroutineScope(Dispatchers.IO).launch {
                        pickedImageCompressionTask(imageFile, filesize)
                    }
                }
            }
        })
    }

    private suspend fun pickedImageCompressionTask(imageFile: File, filesize: Double) {
        // Switches from the IO coroutine to the main dispatcher, so the compression and view-model
        // call below both run there.
        withContext(Dispatchers.Main){
            pickedImageUploadTask(imageFile, filesize)
        }
    }

    private suspend fun pickedImageUploadTask(imageFile: File, filesize: Double) {
        var compressedImage : File = imageFile
        // Only images larger than 2 MB are compressed
        if (filesize > 2) {
            compressedImage = Compressor.compress(this, imageFile) {
                default()
            }
        }
        // Builds a readable size just for the log line; a directory is measured with
        // FileSizeHelper, and an unknown size (-1) becomes an empty string.
        val compressedImageSize = with(compressedImage) {
            if (isDirectory) {
                val size = FileSizeHelper.getDirLength(this)
                if (size != -1L) ConvertUtils.byte2FitMemorySize(size) else ""
            } else {
                val length = if (exists() && isFile) length() else -1L
                if (length != -1L) ConvertUtils.byte2FitMemorySize(length) else ""
            }
        }
        LogUtils.d(
            "COMPRESSED_IMAGE_FILE_SIZE",
            compressedImageSize
        )
        viewModel.imageSearch(listOf(MultipartBody.Part.createFormData("image", compressedImage.name, compressedImage.asRequestBody("image/*".toMediaTypeOrNull()))))
    }

    companion object {
        lateinit var instance: MainActivity
            private set
    }

}

/**
 * Navigation options for tapping a tab: pop back to and including that destination, then open it
 * single-top, so repeated taps do not stack copies. If the destination is not on the back stack,
 * the pop does nothing.
 */
val Int.onNavOptions: NavOptions
    get() = NavOptions.Builder()
    .setPopUpTo(this, true)
    .setLaunchSingleTop(true)
    .build()
