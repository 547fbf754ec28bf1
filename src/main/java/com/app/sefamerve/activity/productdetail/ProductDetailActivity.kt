package com.app.sefamerve.activity.productdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.activity.combinedetail.ApplyFilterClickListener
import com.app.sefamerve.activity.combinedetail.CombineDetailClickListener
import com.app.sefamerve.activity.combinedetail.NavigationClickListener
import com.app.sefamerve.activity.loginandregister.DispatchingClickListener
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.CommentResponse
import com.app.sefamerve.api.response.ImageResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.api.response.ProductModelResponse
import com.app.sefamerve.api.response.RelatedProductResponse
import com.app.sefamerve.api.response.SimilarProduct
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.utils.setToolbarNavIcon
import com.app.sefamerve.ClickDispatcher
import com.app.sefamerve.MultiActionClickListener
import com.blankj.utilcode.util.LogUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.AbstractHomeBinding
import dispatch.MenuItemClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import java.util.ArrayList
import kotlin.math.abs

/**
 * Product page loaded from the PARAM_URL extra. Each list below backs one adapter built in
 * onCreate, and the fields are never reassigned, so their contents can only change in place.
 */
class ProductDetailActivity : BaseActivity() {

    private val translations: TranslationsModelResponse = App.Storage.getTranslationsResponse()

    private val images = ArrayList<ImageResponse>()
    private val options = ArrayList<OptionValueResponse>()
    private val similarProducts = ArrayList<SimilarProduct>()
    private val relatedProducts = ArrayList<RelatedProductResponse>()
    private val recommendedProducts = ArrayList<RelatedProductResponse>()
    private val comments = ArrayList<CommentResponse>()
    private val modelSizes = ArrayList<ModelSizesAttributeResponse>()
    private val attributes = ArrayList<AttributeResponse>()

    private val viewModel by viewModel<ProductDetailViewModel>()

    private var productModel: ProductModelResponse? = null
    private var colorOptionsAdapter: MultiTypeAdapter? = null
    private var bodySizeAdapter: MultiTypeAdapter? = null
    private var relatedProductsAdapter: MultiTypeAdapter? = null
    private var commentsAdapter: MultiTypeAdapter? = null
    private lateinit var sliderImageAdapter: MultiTypeAdapter
    private lateinit var binding: AbstractHomeBinding
    /**
     * Assigned only when the intent carries extras, and read by getProductDetail at the end of
     * onCreate. Starting this screen without extras throws UninitializedPropertyAccessException
     * there.
     */
    private lateinit var url: String
    /**
     * When true, onResume re-fetches the basket so the badge and totals stay current.
     */
    private var shouldRefreshOnResume = false
    private var hasPendingRefresh = false
    private var isBasketPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_productdetail) as AbstractHomeBinding
        binding.viewModel = viewModel
        intent.extras?.let {
            // A missing PARAM_URL becomes an empty string, and the request is still made with it.
            url = it.getString("PARAM_URL") ?: ""
            App.productUrl = url
            LogUtils.d("PARAM_URL", url)
        }
        viewModel.favStatusLiveData.observe(this) { hasFavorite ->
            setFavoriteIcon(this, hasFavorite)
        }
        viewModel.productDetailResponse.observe(this) {
            productModel = it
            it?.let { 
                // A product without an options block hides the size list. This is also what lets
                // addToCart skip the selection check.
                binding.bodyAndMeasureRecyclerView.visibility = if (it.options != null) View.VISIBLE else View.GONE
            }
            // A null response counts as not in the basket, so no basket fetch happens.
            shouldRefreshOnResume = it?.has_in_basket ?: false
            if (shouldRefreshOnResume) {
                viewModel.getBasketDetail()
            }
        }
        viewModel.productDetailBasketResponse.observe(this) {
            // After a successful add, the basket is refreshed on every later resume.
            shouldRefreshOnResume = true
            setFavoriteIcon(this, true)
            setDialogCartNotification(App.getCartNotification(), this, 1)
        }
        viewModel.basketDetailResponse.observe(this) {
            AppPreferences.getInstance().setCartItemCount(it?.optInt("products_count"))
            AppPreferences.getInstance().setCartTotal(it?.optInt("total"))
            AppPreferences.getInstance().setCartGrandTotal(it?.optInt("grand_total"))
            setBadgeCount(this, binding.toolbarLayout.cartBadge)
        }
        viewModel.errorResponse.observe(this) {
            // Every error is shown with the add-to-cart message as its default text.
            showRequestError(it, translations.cart_add_error_msg)
        }

        (binding.toolbarLayout.toolbar as Toolbar).apply {
            setToolbarNavIcon(false)
            title = ""
            inflateMenu(R.menu.toolbar_menu)
            setNavigationOnClickListener(ProductDetailClickListener(this@ProductDetailActivity, 0))
            setOnMenuItemClickListener(MenuItemClickDispatcher(3, this@ProductDetailActivity))
        }

        binding.soldOutText.text = translations.common_product_soldout_text
        binding.modelSizesText.text = translations.product_detail_model_sizes_text
        binding.sizeChartButton.text = translations.product_detail_size_chart_btn
        binding.colorOptionsText.text = translations.product_detail_color_options_text
        binding.checkoutButton.text = translations.product_detail_checkout_btn
        binding.sizeButton.text = translations.product_detail_size_btn
        binding.colorButton.text = translations.product_detail_color_btn
        binding.addToCartButton.text = translations.product_detail_add_to_chart_btn

        binding.addToCartButton.setOnClickListener(CombineDetailClickListener(this, 2))
        binding.checkoutButton.setOnClickListener(NavigationClickListener(1, this))
        binding.shareButton.setOnClickListener(ApplyFilterClickListener(1, this))
        binding.favoriteButton.setOnClickListener(DispatchingClickListener(this, 1))
        binding.sizeChartButton.setOnClickListener(ClickDispatcher(4, this))
        binding.sizeButton.setOnClickListener(ProductDetailClickListener(this, 1))
        binding.colorButton.setOnClickListener(MultiActionClickListener(this, 2))

        sliderImageAdapter = MultiTypeAdapter(images)
        sliderImageAdapter.typeBinders.put(ImageResponse::class.java, ItemViewBinder(R.layout.item_viewpager_product_detail).apply { onBind = ProductImageBinder })
        binding.imagesViewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = sliderImageAdapter
        }

        // Links the tab strip to the slider, giving one tab indicator per image page.
        TabLayoutMediator(binding.imagesTabLayout, binding.imagesViewPager, ProductDetailTabConfigurator(0)).attach()
        bodySizeAdapter = MultiTypeAdapter(options)
        bodySizeAdapter!!.typeBinders.put(OptionValueResponse::class.java, ItemViewBinder(R.layout.item_bodysize).apply { onBind = ProductOptionBinder(this@ProductDetailActivity) })
        binding.bodyAndMeasureRecyclerView.apply { adapter = bodySizeAdapter }
        // 0 and 0 are FlexDirection.ROW and JustifyContent.FLEX_START: items flow left to right
        // and wrap.
        binding.bodyAndMeasureRecyclerView.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = 0
            justifyContent = 0
        }

        colorOptionsAdapter = MultiTypeAdapter(similarProducts)
        colorOptionsAdapter!!.typeBinders.put(
            SimilarProduct::class.java,
            ItemViewBinder(R.layout.item_coloroptions).apply {
                onBind = SimilarProductBinder
                onClick = SimilarProductClickHandler(this@ProductDetailActivity)
            }
        )
        binding.colorOptionsRecyclerView.apply { adapter = colorOptionsAdapter }

        binding.relatedProductsText.text = translations.product_detail_related_text
        relatedProductsAdapter = MultiTypeAdapter(relatedProducts)
        relatedProductsAdapter!!.typeBinders.put(
            RelatedProductResponse::class.java,
            ItemViewBinder(R.layout.item_related_product).apply {
                onBind = RelatedProductBinder
                onClick = RelatedProductOpenListener(this@ProductDetailActivity)
            }
        )
        binding.relatedProductsRecyclerView.adapter = relatedProductsAdapter

        binding.recommendedProductsText.text = translations.product_detail_insider_recomendation_text
        val adapter = MultiTypeAdapter(recommendedProducts)
        adapter.typeBinders.put(
            RelatedProductResponse::class.java,
            ItemViewBinder(R.layout.item_related_product).apply {
                onBind = RelatedProductPlainBinder
                onClick = RelatedProductClickListener(this@ProductDetailActivity)
            }
        )
        binding.recommendedProductsRecyclerView.adapter = adapter

        commentsAdapter = MultiTypeAdapter(comments)
        commentsAdapter!!.typeBinders.put(CommentResponse::class.java, ItemViewBinder(R.layout.item_comment).apply { onBind = CommentBinder })
        binding.commentsRecyclerView.apply { adapter = commentsAdapter }

        // Runs last, after every observer and adapter is in place to receive the result.
        viewModel.getProductDetail(url)
    }

    /**
     * Does nothing until a product is loaded, and also when instock is false or null. If the
     * product has size options, one of them must be selected first.
     */
    fun addToCart() {
        val model = productModel
        if (model != null && model.instock == true) {
            if (options.isNotEmpty()) {
                // If several options are flagged as selected, the first one wins.
                var option: OptionValueResponse? = options.firstOrNull { it._isSelected }
                if (option == null) {
                    // Brings the size list into view so the user can see why the add was refused.
                    scrollToBottom()
                    MaterialDialog(this).apply {
                      title(text = translations.product_detail_add_to_chart_btn)
                      message(text = translations.cart_add_error_msg)
                      positiveButton(R.string.okay)
                      show()
                     }
                } else {
                    addToCartWithOption(option.product_option_value_id)
                }
            } else {
                addToCartWithOption(null)
            }
        }
    }

    fun addToCartWithOption(optionValueId: Int?) {
        // Always adds quantity 1. A product without options sends -1 as the option id, together
        // with the null value id from addToCart.
        val model = productModel ?: return
        viewModel.addToCart(
            model.product_id,
            1,
            model.options?.product_option_id ?: -1,
            optionValueId
        )
    }

    fun scrollToBottom() {
        // abs() covers both signs. For example, a scroll view 1200 tall with the list bottom at
        // 1500 gives -300, so it scrolls to y = 300.
        val scrollSize = binding.scrollView.height - binding.bodyAndMeasureRecyclerView.bottom
        LogUtils.d("SCROLL_SIZE", abs(scrollSize))
        binding.scrollView.smoothScrollTo(0, abs(scrollSize))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.d("ProductDetailActivity", "onNewIntent")
    }

    public override fun onResume() {
        super.onResume()
        // The "openbasket" flag is cleared before the fetch, so it triggers only once.
        if (AppPreferences.getInstance().preferences.getBoolean("openbasket", false)) {
            AppPreferences.getInstance().setBooleanValue("openbasket", false)
            LogUtils.d("jonasjonasjonas", "onresume")
            viewModel.getBasketDetail()
            // Stops the check below from sending a second basket request in the same resume.
            shouldRefreshOnResume = false
        }
        if (shouldRefreshOnResume){
            viewModel.getBasketDetail()
        }
    }

    companion object {
        /**
         * Kept in the companion so it can be called with any instance as well as from the
         * observer.
         */
        fun setFavoriteIcon(activity: ProductDetailActivity, isInFavorite: Boolean) {
            if (isInFavorite) {
                activity.binding.favoriteButton.setBackgroundResource(R.drawable.ic_in_favorite)
            } else {
                activity.binding.favoriteButton.setBackgroundResource(R.drawable.ic_add_favorite)
            }
        }
    }
    
}
