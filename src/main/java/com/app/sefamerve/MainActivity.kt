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
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.l_2
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import extensions.gone
import extensions.visible
import helpers.FileSizeHelper
import helpers.ActivityWindowHelper as KeyboardHelper
import helpers.PreferenceStore
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class MainActivity : BaseActivity(),
    NavController.OnDestinationChangedListener {

    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration

    var searchActive = false
    private val viewModel: HomeViewModel by viewModel()
    private val autoCompleteItems: ArrayList<InsightResponse> = arrayListOf()
    lateinit var autoCompleteAdapter: MultiTypeAdapter

    private val settings = App.Storage.getSettingsResponse()
    private val translations = App.Storage.getTranslationsResponse()
    private var basketOpenPending = false

    private var toolbarEnabled = true

    private val mainActivityIntent by lazy { Intent(this, MainActivity::class.java) }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.autoCompleteFragment) {
            binding.bottomNavigation.visibility = View.GONE
        } else {
            binding.bottomNavigation.visibility = View.VISIBLE
        }

        setBottomMenuEnabled(false)
        GlobalScope.launch(Dispatchers.Main) {
            setBottomMenuEnabled(true)
        }
    }

    private fun setBottomMenuEnabled(enabled: Boolean) {
        for (i in 0 until binding.bottomNavigation.menu.size()) {
            binding.bottomNavigation.menu.getItem(i).isEnabled = enabled
        }
    }

    private fun setToolbarEnabled(enabled: Boolean) {
        toolbarEnabled = enabled
        setViewEnabled(binding.toolbarLayout.toolbar as Toolbar, enabled)
    }

    lateinit var binding: MainActivityBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(

            this, R.layout.activity_main
        )

        instance = this

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            navController = navHostFragment.navController
        val bottomNavigationView = findViewById<NavigationBarView>(R.id.bottomNavigation)
        bottomNavigationView.setupWithNavController(navController)

        val topLevelDestinations = setOf(
             R.id.frag1,
             R.id.frag2,
             R.id.frag3,
             R.id.frag4,
             R.id.frag5
        )
        appBarConfiguration = AppBarConfiguration(topLevelDestinations)
        setupActionBarWithNavController(navController, appBarConfiguration)

        val toolbar = binding.toolbarLayout.toolbar as Toolbar
        setToolbarEnabled(true)
        with(toolbar) {
            title = ""
            inflateMenu(R.menu.toolbar_menu)
            setNavigationOnClickListener {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            setOnMenuItemClickListener { item ->
                navController.navigate(
                    when (item.itemId) {
                        R.id.action_basket -> {
                            R.id.action_open_to_basket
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

        handleIntentExtras(intent)

        binding.searchEditText.hint = translations.getToolbar_top_search_input_placeholder()
        if (settings.getPhoto_search_on()) {
            binding.imageSearchButton.visibility = View.VISIBLE
        } else {
            binding.imageSearchButton.visibility = View.GONE
        }

        val takePhotoText = translations.getCommon_photo_search_take_photo()
        val chooseOnGalleryText = translations.getCommon_photo_search_choose_on_galery()
        binding.imageSearchButton.setOnClickListener {
            PopupMenu(this, binding.imageSearchButton).apply {
                menuInflater.inflate(R.menu.photo_search_menu, menu)
                menu.getItem(0).title = takePhotoText
                menu.getItem(1).title = chooseOnGalleryText
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.item_take_photo -> {
                            imagePicker.value.openCameraForImage(this@MainActivity)
                        }
                        R.id.item_choose_on_gallery -> {
                            imagePicker.value.openGallery(this@MainActivity)
                        }
                    }
                    true
                }
                show()
            }
        }
        autoCompleteAdapter = MultiTypeAdapter(autoCompleteItems)
        val autoCompleteBinder = ItemAutoCompleteViewBinder<InsightResponse>(R.layout.item_autocomplete)
        autoCompleteBinder.onItemClick = {
            if (it.type == CONST.CATEGORY) {
                navController.navigate(
                    R.id.action_discover_to_category,
                    bundleOf(CategoryFragment.PARAM_CATEGORY_ITEM to it),
                    null
                )
            } else if (it.type == CONST.BRAND) {
                navController.navigate(
                    R.id.action_discover_to_brand,
                    bundleOf(BrandFragment.PARAM_BRAND_ITEM to it),
                    null
                )
            }
        }
        autoCompleteAdapter.binders[InsightResponse::class.java] = autoCompleteBinder
        binding.autoCompleteRecyclerView.adapter = autoCompleteAdapter
        val itemDecoration =
            DividerItemDecoration(
                this,
                DividerItemDecoration.HORIZONTAL
            )
        binding.autoCompleteRecyclerView.addItemDecoration(itemDecoration)
        CoroutineScope(Dispatchers.Main).launch {
            binding.searchEditText.doOnTextChanged { inputText, _, _, _ ->
                viewModel.autoCompleteJob?.cancel()
                binding.searchCloseButton.visibility = if (inputText.isNullOrEmpty()) View.GONE else View.VISIBLE
                autoCompleteItems.clear()
                viewModel.getAutoComplete(inputText?.toString() ?: "")
            }
        }
        binding.searchCloseButton.setOnClickListener {
            navController.popBackStack()
            clearSearchText()
        }
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                navController.navigate(
                    R.id.action_to_search,
                    bundleOf(SearchFragment.PARAM_SEARCHED_TEXT to v.text.toString())
                )
                true
            } else false
        }
        viewModel.sendFileResponse.observe(this) { onSendFileResponse(it) }
        viewModel.combinesResponse.observe(this) { onCombineResponse(it) }
        viewModel.basketResponse.observe(this) { onAddToBasketResponse(it) }
        viewModel.insightsResponse.observe(this) { onInsightsResponse(it) }
        navController.addOnDestinationChangedListener(this)

        with(binding.bottomNavigation){
            menu.getItem(0).title = translations.getToolbar_top_tabs_discover()
            menu.getItem(1).title = translations.getToolbar_bottom_tabs_categories()
            menu.getItem(2).title = translations.getToolbar_top_tabs_campaign()
            menu.getItem(3).title = translations.getToolbar_bottom_tabs_favorites()
            menu.getItem(4).title = translations.getToolbar_bottom_tabs_account()
        }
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

    private fun handleIntentExtras(intent: Intent?) {
        val extras = intent?.extras
        if (intent != null && extras != null) {
            with(extras) {
                if (containsKey("openproduct")) {
                    val x = "https://www.shop.example/rest/1.5/product/${
                        getString("openproduct")
                    }"
                    val intent = Intent(this@MainActivity, ProductDetailActivity::class.java).apply {
                        putExtra("PARAM_URL", x)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else if (containsKey("openproductlist")) {
                    val x = "https://www.shop.example/rest/1.5/product/products?${
                        getString("openproductlist")
                    }"
                    b_2.a(
                        "BUNDLE_OPEN_PRODUCT_LIST",
                        x
                    )
                    navController.navigate(
                        R.id.action_discover_to_productList,
                        bundleOf(ProductListFragment.PARAM_REQUEST_URL to x)
                    )
                } else if (containsKey("combineId")) {
                    val x = "https://www.shop.example/rest/1.5/product/combines/${
                        getString("combineId")
                    }"
                    val intent = Intent(this@MainActivity, CombineDetailActivity::class.java).apply {
                        putExtra("PARAM_URL", x)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else if (containsKey("combineList")) {
                    navController.navigate(R.id.action_discover_to_combineList, null)
                } else if (containsKey("openwebview")) {
                    val x =
                        "https://www.shop.example/rest/".replace("rest/", "") + getString(
                            "openwebview"
                        )
                    a_2.b(Intent(this@MainActivity,
                        WebViewActivity::class.java).apply {
                        putExtra("PARAM_URL", x)
                        putExtra("PARAM_MAIN", true)
                    })
                }
            }
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.hideKeyboard(this@MainActivity)

        if (PreferenceStore.getInstance().preferences.getBoolean("openbasket", false)) {
            PreferenceStore.getInstance()
                .put("openbasket", false)
            b_2.a(
                "devdevdev",
                "onresume"
            )
            viewModel.addToBasket()
            basketOpenPending = false
        }
        if (basketOpenPending) {
            viewModel.addToBasket()
        }
        b_2.a("MainActivity", "onResume")
    }
    override fun onStop() {
        super.onStop()
        KeyboardHelper.hideKeyboard(this@MainActivity)
    }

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
    private fun resetSearch() {
        viewModel.cancelAutoCompleteJob()
        binding.searchEditText.isEnabled = false
        binding.searchEditText.clearFocus()
        autoCompleteItems.clear()
        updateAutoCompleteVisibility()
    }

    private fun onSendFileResponse(result: ApiResult<SendFileResponse?>?) {
        when (result) {
            is ApiResponseSuccess -> {
                val response = result
                navController.navigate(
                    R.id.action_to_similarProduct,
                    bundleOf(
                        PARAM_LIKE_PRODUCT_ID to response.body.response_data,
                        PARAM_ARE_SIMILAR to true
                    )
                )
                b_2.a("SendFileResponse", response)
                clearSearchText()
            }
            else -> {}
        }
    }

    private fun onAddToBasketResponse(result: ApiResult<BasketResponse?>?) {
        when (result) {
            is ApiResponseSuccess -> {
                clearSearchText()
            }
            else -> {}
        }
    }

    private fun onCombineResponse(result: ApiResult<CombinesResponse?>?) {
        when (result) {
            is ApiResponseSuccess -> {
                val response = result
                b_2.a("CombinesResponse", response)
            }
            else -> {}
        }
    }

    private fun onInsightsResponse(result: ApiResult<InsightsResponse?>?) {
        when (result) {
            is ApiResponseSuccess -> {
                val response = result
                autoCompleteItems.addAll(response.body.response_data?.insights ?: arrayListOf())
                updateAutoCompleteVisibility()
                b_2.a("InsightsResponse", response)
            }
            else -> {}
        }
    }

    fun updateAutoCompleteVisibility() {
        if (autoCompleteItems.isNotEmpty()) {
            binding.autoCompleteRecyclerView.visible()
            if (!AppConfig.trackingDisabled) {
                Log.e(
                    "track_screen",
                    "SearchScreen"
                )
                val bundle = Bundle()
                bundle.putString(
                    "screenName",
                    "SearchScreen"
                )
                FirebaseAnalytics.getInstance(h_2.a())
                    .logEvent("screenView", bundle)
            }
        } else {
            binding.autoCompleteRecyclerView.gone()
        }
        autoCompleteAdapter.notifyDataSetChanged()
    }
    private fun clearSearchText() {
        binding.searchEditText.setText("")
    }
    private val imagePicker: Lazy<EasyImage> = lazy(::createImagePicker)

    private fun createImagePicker(): EasyImage {
        return EasyImage.Builder(this).build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.value.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onMediaFilesPicked(mediaFiles: Array<MediaFile>, type: MediaSource) {
                if (mediaFiles.isNotEmpty()) {
                    b_2.a(
                        "IMAGE_SELECTED",
                        mediaFiles[0].file
                    )
                    val imageFile = mediaFiles[0].file
                    // Size in megabytes, -1 when unknown
                    val filesize =
                        (if (imageFile.length() < 0) -1.0 else imageFile.length().toDouble() / (1024 * 1024))

                    b_2.a(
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
        val compressedImageSize = with(compressedImage) {
            if (isDirectory) {
                val size = FileSizeHelper.getDirLength(this)
                if (size != -1L) l_2.a(size) else ""
            } else {
                val length = if (exists() && isFile) length() else -1L
                if (length != -1L) l_2.a(length) else ""
            }
        }
        b_2.a(
            "COMPRESSED_IMAGE_FILE_SIZE",
            compressedImageSize
        )
        viewModel.sendFile(compressedImage)
    }

    companion object {
        var instance: MainActivity? = null
            private set
    }

}

val Int.onNavOptions: NavOptions
    get() = NavOptions.Builder()
    .setPopUpTo(this, true)
    .setLaunchSingleTop(true)
    .build()
