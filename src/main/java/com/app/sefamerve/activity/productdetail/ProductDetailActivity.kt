/*
 * Shows one product page. onCreate first fills the fixed labels from the stored translations and
 * attaches click listeners. It then builds one MultiTypeAdapter per displayed list and asks the
 * view model for the product at the URL passed in the intent. Results come back through LiveData
 * observers bound to handler classes, which are given the activity and so can reach its lists,
 * adapters, productModel and binding. Adding to the cart goes through addToCart, which needs a
 * loaded in-stock product and, when the product has option values, a selected one. The companion
 * starts the page and sets the favourite icon, and onResume reloads the cart when a stored flag or
 * shouldRefreshOnResume asks for it.
 */
package com.app.sefamerve.activity.productdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import adapter.BindingViewHolder as BindingHolder
import app.databinding.OptionValueBindingBase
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

class ProductDetailActivity : BaseActivity() {

    /**
     * Read once when the activity object is constructed, before onCreate runs, so every label set
     * in onCreate comes from this one snapshot.
     */
    val translations: TranslationsModelResponse = App.Storage.getTranslationsResponse()

    /**
     * images, options, similarProducts, relatedProducts, recommendedProducts and comments are the
     * lists behind the adapters built in onCreate.
     */
    val images = ArrayList<ImageResponse>()
    val options = ArrayList<OptionValueResponse>()
    val similarProducts = ArrayList<SimilarProduct>()
    val relatedProducts = ArrayList<RelatedProductResponse>()
    val recommendedProducts = ArrayList<RelatedProductResponse>()
    val comments = ArrayList<CommentResponse>()
    val modelSizes = ArrayList<ModelSizesAttributeResponse>()
    val attributes = ArrayList<AttributeResponse>()

    /**
     * Koin supplies the view model lazily on first access, which here is the binding assignment in
     * onCreate.
     */
    val viewModel by viewModel<ProductDetailViewModel>()

    /**
     * Stays null until a product result arrives; addToCart and addToCartWithOption do nothing
     * while it is null.
     */
    var productModel: ProductModelResponse? = null
    var colorOptionsAdapter: MultiTypeAdapter? = null
    var bodySizeAdapter: MultiTypeAdapter? = null
    var relatedProductsAdapter: MultiTypeAdapter? = null
    var commentsAdapter: MultiTypeAdapter? = null
    lateinit var sliderImageAdapter: MultiTypeAdapter
    lateinit var binding: AbstractHomeBinding
    /**
     * Has to be assigned in onCreate before getProduct reads it at the end of that method, because
     * reading an unset lateinit property throws.
     */
    private lateinit var url: String
    /**
     * Makes onResume reload the cart; onResume clears it when the stored openbasket flag has
     * already caused a reload.
     */
    var shouldRefreshOnResume = false
    var hasPendingRefresh = false
    var isFavorite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the binding generated for this layout is not an
        // AbstractHomeBinding.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_productdetail) as AbstractHomeBinding
        binding.viewModel = viewModel
        intent.extras?.let {
            // A missing PARAM_URL value becomes an empty string. If there are no extras at all,
            // url stays unset. The same value is also kept in App.productUrl.
            url = it.getString("PARAM_URL") ?: ""
            App.productUrl = url
            LogUtils.d("PARAM_URL", url)
        }
        // Each request result goes to its handler class; the favourite results are requested by
        // DispatchingClickListener, the cart ones by addToCart and getCart.
        viewModel.productResult.observe(this, Observer(ProductResultHandler(this)))
        viewModel.addFavoriteResult.observe(this, Observer(FavoriteResultObserver(this)))
        viewModel.removeFavoriteResult.observe(this, Observer(RemoveFavoriteResultObserver(this)))
        viewModel.cartResult.observe(this, Observer(CartAddObserver(this)))
        viewModel.cartRequestResult.observe(this, Observer(CartLoadObserver(this)))

        (binding.toolbarLayout.toolbar as Toolbar).apply {
            setToolbarNavIcon(false)
            title = ""
            inflateMenu(R.menu.toolbar_menu)
            // Action 0 of ProductDetailClickListener finishes the activity, so the navigation icon
            // closes the page.
            setNavigationOnClickListener(ProductDetailClickListener(this@ProductDetailActivity, 0))
            setOnMenuItemClickListener(MenuItemClickDispatcher(3, this@ProductDetailActivity))
        }

        binding.productSoldOutTextView.text = translations.common_product_soldout_text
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
        // Any non-zero action scrolls the page, so this button brings the option list into view.
        binding.sizeButton.setOnClickListener(ProductDetailClickListener(this, 1))
        binding.colorButton.setOnClickListener(MultiActionClickListener(this, 2))

        sliderImageAdapter = MultiTypeAdapter(images)
        sliderImageAdapter.typeBinders.put(ImageResponse::class.java, ItemViewBinder<ImageResponse>(R.layout.item_viewpager_product_detail).apply { onBind = ProductImageBinder })
        binding.imagesViewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = sliderImageAdapter
        }

        // The tab callback sets nothing, so the tabs carry no text. Attaching keeps one tab per
        // pager page and keeps their selection in step with the pager.
        TabLayoutMediator(binding.imagesTabLayout, binding.imagesViewPager, { _, _ -> }).attach()
        bodySizeAdapter = MultiTypeAdapter(options)
        bodySizeAdapter!!.typeBinders.put(OptionValueResponse::class.java, ItemViewBinder<OptionValueResponse>(R.layout.item_bodysize).apply { onBind = ProductOptionBinder(this@ProductDetailActivity) })
        binding.bodyAndMeasureRecyclerView.apply { adapter = bodySizeAdapter }
        binding.bodyAndMeasureRecyclerView.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = 0
            justifyContent = 0
        }

        colorOptionsAdapter = MultiTypeAdapter(similarProducts)
        colorOptionsAdapter!!.typeBinders.put(
            SimilarProduct::class.java,
            ItemViewBinder<SimilarProduct>(R.layout.item_coloroptions).apply {
                onBind = SimilarProductBinder
                onClick = SimilarProductClickHandler(this@ProductDetailActivity)
            }
        )
        binding.colorOptionsRecyclerView.apply { adapter = colorOptionsAdapter }

        binding.relatedProductsTextView.text = translations.product_detail_related_text
        relatedProductsAdapter = MultiTypeAdapter(relatedProducts)
        relatedProductsAdapter!!.typeBinders.put(
            RelatedProductResponse::class.java,
            ItemViewBinder<RelatedProductResponse>(R.layout.item_related_product).apply {
                onBind = RelatedProductBinder
                onClick = RelatedProductOpenListener(this@ProductDetailActivity)
            }
        )
        binding.relatedProductsRecyclerView.adapter = relatedProductsAdapter

        binding.recommendedProductsText.text = translations.product_detail_insider_recomendation_text
        // Unlike the other adapters, this one is held only in a local variable and is not kept in
        // a field.
        val adapter = MultiTypeAdapter(recommendedProducts)
        adapter.typeBinders.put(
            RelatedProductResponse::class.java,
            ItemViewBinder<RelatedProductResponse>(R.layout.item_related_product).apply {
                onBind = RelatedProductPlainBinder
                onClick = RelatedProductClickListener(this@ProductDetailActivity)
            }
        )
        binding.recommendedProductsRecyclerView.adapter = adapter

        commentsAdapter = MultiTypeAdapter(comments)
        commentsAdapter!!.typeBinders.put(CommentResponse::class.java, ItemViewBinder<CommentResponse>(R.layout.item_comment).apply { onBind = CommentBinder })
        binding.commentsRecyclerView.apply { this.adapter = commentsAdapter }

        // Loading starts only after every observer and adapter is in place, so the product result
        // finds them all ready.
        viewModel.getProduct(url)
    }

    /**
     * Sends one unit of the product to the cart, and only when instock is exactly true. A null
     * instock therefore counts as out of stock, and nothing happens before a product has loaded.
     */
    fun addToCart() {
        val model = productModel
        if (model != null && model.instock == true) {
            if (options.isNotEmpty()) {
                // Takes the first selected value. selectOptionValue leaves at most one value
                // flagged, so this is the user's choice.
                var option: OptionValueResponse? = options.firstOrNull { it._isSelected }
                if (option == null) {
                    // When no value is chosen, nothing is sent. The page scrolls toward the option
                    // list, and a dialog asks the user to pick a value.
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
                // A product without option values goes to the cart with a null option value id.
                addToCartWithOption(null)
            }
        }
    }

    /**
     * Requests quantity 1 of the loaded product under its option group, with the given option
     * value id, which may be null.
     */
    fun addToCartWithOption(optionValueId: Int?) {
        val model = productModel ?: return
        viewModel.addToCart(
            model.product_id,
            1,
            model.options?.product_option_id ?: -1,
            optionValueId
        )
    }

    /**
     * Uses the difference between the scroll view's height and the bottom edge of the option list,
     * made positive, as the target y. Example: a height of 1200 and a list bottom of 1500 give
     * -300, so the view scrolls to y = 300. A list bottom of 900 gives the same target.
     */
    fun scrollToBottom() {
        val scrollSize = binding.scrollView.height - binding.bodyAndMeasureRecyclerView.bottom
        LogUtils.d("SCROLL_SIZE", abs(scrollSize))
        binding.scrollView.smoothScrollTo(0, abs(scrollSize))
    }

    /** The loaded product, under the name the shared click listeners read. */
    val product: ProductModelResponse? get() = productModel

    /**
     * Instance form of the companion helper, for callers that hold the activity.
     */
    fun setFavoriteIcon(isInFavorite: Boolean) {
        Companion.setFavoriteIcon(this, isInFavorite)
    }

    /**
     * Marks the option value at index as the chosen one and clears the others, then redraws the
     * option list through the clicked row's adapter. Sold-out values never get here
     * (ProductOptionClickListener stops them).
     */
    fun selectOptionValue(index: Int, holder: BindingHolder<OptionValueBindingBase>) {
        // Example: with three values and index 1, the flags become false, true, false. An index
        // outside the list clears all of them.
        options.forEachIndexed { i, option -> option._isSelected = i == index }
        // Redraws through the holder's adapter. If the holder reports none, the flags still change
        // but nothing is redrawn.
        holder.bindingAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows a simple dialog: optional title, message, a positive button with the given text and
     * optional action, and a negative button only when its text is given.
     */
    fun showAlertDialog(
        title: String?,
        message: String?,
        positiveText: String,
        negativeText: String?,
        positiveAction: ((MaterialDialog) -> Unit)?
    ) {
        // show builds the dialog from the block and displays it at once.
        MaterialDialog(this).show {
            title?.let { title(text = it) }
            message?.let { message(text = it) }
            positiveButton(text = positiveText, click = positiveAction)
            negativeText?.let { negativeButton(text = it) }
        }
    }

    /**
     * Only logs. The new intent is not stored, its URL is not read, and the page keeps the product
     * it already shows.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.d("ProductDetailActivity", "onNewIntent")
    }

    /**
     * Reloads the cart when the stored openbasket flag is set or shouldRefreshOnResume is true.
     */
    public override fun onResume() {
        super.onResume()
        if (AppPreferences.getInstance().preferences.getBoolean("openbasket", false)) {
            // Resetting the flag first means each time it is set causes only one reload.
            AppPreferences.getInstance().setBoolean("openbasket", false)
            LogUtils.d("jonasjonasjonas", "onresume")
            viewModel.getCart()
            // Cleared so that the check below does not fetch the cart a second time in the same
            // resume.
            shouldRefreshOnResume = false
        }
        if (shouldRefreshOnResume){
            viewModel.getCart()
        }
    }

    companion object {
        /**
         * Opens the product page for a product REST URL (a link of type product_detail). The
         * context may be the application, hence NEW_TASK.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("PARAM_URL", url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Picks the filled or the empty favourite drawable as the button background. It reads
         * binding, so it works only after onCreate has assigned it.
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
