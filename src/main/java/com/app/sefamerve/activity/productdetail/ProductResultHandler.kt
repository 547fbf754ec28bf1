/*
 * Applies the outcome of a product-detail request to a ProductDetailActivity. The status of each
 * RequestResult decides the path: loading shows the progress bar, failure hides it and logs the
 * error, and success fills the activity's shared lists and views. Those lists are the backing data
 * of the activity's adapters, so each one is cleared, refilled and then followed by a notify call.
 * After the views are filled, the tabs and the two detail lists are rebuilt and the product is
 * reported to analytics. An unsuccessful or null response opens a blocking dialog instead.
 */
package com.app.sefamerve.activity.productdetail

import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.ProductResponse
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.SfmAnalytics
import com.app.sefamerve.utils.addStrikeThrough
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout

/**
 * Because it is a function type from RequestResult to Unit, an instance can be passed wherever a
 * result callback is expected. It keeps no state of its own: every field it reads or writes
 * belongs to the activity it is given.
 */
class ProductResultHandler(private val activity: ProductDetailActivity) :
    (com.murgupluoglu.request.RequestResult<*>) -> Unit {

    /**
     * Called once for each status change. A status other than 1, 2 or 3 matches no branch, so
     * nothing happens.
     */
    override fun invoke(result: com.murgupluoglu.request.RequestResult<*>) {
        // 1: loading, 2: loaded, 3: failed
        when (result.status) {
            1 -> {
                activity.binding.progressBar.visibility = View.VISIBLE
            }

            2 -> {
                activity.binding.progressBar.visibility = View.GONE

                // The data must be a ProductResponse or null, or this cast throws. A null response
                // and one whose isSuccess is not true both fall through to the dialog branch.
                val response = result.data as ProductResponse?

                if (response?.isSuccess == true) {
                    val product = response.product
                    // This is stored first because the later sections read activity.productModel
                    // rather than the local product.
                    activity.productModel = product
                    // A product already in the basket keeps the stored cart fresh: it is loaded
                    // now and again on every resume (silently, see CartLoadObserver).
                    activity.shouldRefreshOnResume = product.has_in_basket ?: false
                    if (activity.shouldRefreshOnResume) {
                        activity.viewModel.getCart()
                    }

                    // images is the list shown by sliderImageAdapter. It is cleared before the
                    // refill so that a reload does not add to the old images, and the notify call
                    // then redraws the slider.
                    val images = activity.images
                    images.clear()
                    product.images?.let {
                        images.addAll(it)
                    }
                    activity.sliderImageAdapter.notifyDataSetChanged()

                    // Only an explicit false marks the product as sold out. A null instock leaves
                    // the buttons as they are, and this handler resets nothing when the product is
                    // in stock.
                    if (product.instock == false) {
                        activity.binding.productSoldOutTextView.visibility = View.VISIBLE
                        activity.binding.checkoutButton.text =
                            activity.translations.common_product_soldout_text
                        activity.binding.addToCartButton.text =
                            activity.translations.common_product_soldout_text
                        activity.binding.checkoutButton.setTextColor(Color.BLACK)
                        activity.binding.addToCartButton.setTextColor(Color.BLACK)
                        activity.binding.checkoutButton.setBackgroundColor(
                            Color.parseColor("#b5b5b5")
                        )
                        activity.binding.addToCartButton.setBackgroundColor(
                            Color.parseColor("#b5b5b5")
                        )
                    }

                    // The discount row appears only when cart_discount exists and its title is
                    // non-empty. In that case the regular price gets a strike-through.
                    if (product.cart_discount != null && product.cart_discount!!.title.isNotEmpty()) {
                        val discountTitle = product.cart_discount!!.title
                        val discountValue = product.cart_discount!!.discount_price
                        activity.binding.discountTitleTextView.text = discountTitle
                        activity.binding.discountPriceTextView.text = discountValue

                        activity.binding.discountLinearLayout.visibility = View.VISIBLE
                        activity.binding.priceTextView.addStrikeThrough()
                    }

                    // This is an exact string comparison, so any market price text other than
                    // "0.00 TL" is struck through.
                    if (product.price_market != "0.00 TL") {
                        activity.binding.priceMarketTextView.addStrikeThrough()
                    }

                    val options = activity.options
                    options.clear()
                    if (!product.options?.option_values.isNullOrEmpty()) {
                        product.options?.option_values?.let {
                            options.addAll(it)
                        }
                    } else {
                        activity.binding.sizeGroup.visibility = View.GONE
                        activity.binding.sizeButton.visibility = View.GONE

                        // With no option values, the size controls are hidden and the buy button's
                        // layout is set to half the constrained width. The cast requires the
                        // parent to be a ConstraintLayout.
                        val layoutParams: ViewGroup.LayoutParams =
                            activity.binding.buyButtonLayout.layoutParams
                        (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.5f
                        activity.binding.buyButtonLayout.requestLayout()
                    }
                    // This runs even when the options list was only cleared, so a product without
                    // sizes shows an empty size list.
                    activity.bodySizeAdapter?.notifyDataSetChanged()

                    val similarProducts = activity.similarProducts
                    similarProducts.clear()
                    if (!product.similar_products.isNullOrEmpty()) {
                        product.similar_products?.let { similarProducts.addAll(it) }
                    }
                    // The similar products are shown through colorOptionsAdapter. The list is
                    // cleared, refilled and then notified, in the same order as the other lists.
                    activity.colorOptionsAdapter?.notifyDataSetChanged()

                    val relatedProducts = activity.relatedProducts
                    relatedProducts.clear()
                    if (!product.related_products.isNullOrEmpty()) {
                        activity.binding.relatedProductsTextView.visibility = View.VISIBLE
                        product.related_products?.let { relatedProducts.addAll(it) }
                    }
                    activity.relatedProductsAdapter?.notifyDataSetChanged()

                    val productReview = product.product_review
                    // The comments section is filled only when a review exists with at least one
                    // comment. A review with zero comments leaves the whole section untouched.
                    if (productReview != null && productReview.comments_count > 0) {
                        activity.binding.commentsGroup.visibility = View.VISIBLE

                        activity.binding.commentsReviewLabelTextView.text = productReview.label

                        // The first product image serves as the review thumbnail, so this is
                        // skipped when there are no images.
                        if (!product.images.isNullOrEmpty()) {
                            Glide.with(activity)
                                .load(product.images[0].thumb)
                                .into(activity.binding.commentImageView)
                        }

                        activity.binding.commentsAverageLabelTextView.text =
                            productReview.avarage_score_label
                        activity.binding.commentAverageScoreTextView.text =
                            "${productReview.avarage_score}"

                        // The glyph is repeated selected_stars times: a value of 4 gives four
                        // glyphs and 0 gives an empty string. repeat throws on a negative count.
                        val stars = "\uf005".repeat(productReview.selected_stars)
                        activity.binding.commentStarsTextView.text = stars

                        activity.binding.commentsLabelTextView.text = productReview.comments_label

                        val comments = activity.comments
                        comments.clear()
                        if (!productReview.comments.isNullOrEmpty()) {
                            productReview.comments?.let {
                                comments.addAll(it)
                            }
                        }
                        activity.commentsAdapter?.notifyDataSetChanged()
                    }

                    activity.binding.titleTextView.text = product.name
                    activity.binding.priceMarketTextView.text = product.price_market
                    activity.binding.priceTextView.text = product.price

                    // Both the stored flag and the icon come from the same value. A missing
                    // favorites object counts as false.
                    activity.isFavorite = product.favorites?.is_my_favorite ?: false
                    activity.setFavoriteIcon(product.favorites?.is_my_favorite ?: false)

                    val tabLayout: TabLayout = activity.binding.tabLayout
                    // A reload replaces the tabs and their listener.
                    tabLayout.removeAllTabs()
                    tabLayout.clearOnTabSelectedListeners()
                    // Right after removeAllTabs the count is 0, so the first tab is added as
                    // selected. The second tab sees a count of 1 and is added unselected.
                    tabLayout.addTab(
                        tabLayout.newTab()
                            .setText(activity.translations.product_detail_info_tab),
                        tabLayout.tabCount == 0
                    )
                    tabLayout.addTab(
                        tabLayout.newTab().setText(
                            activity.translations
                                .product_detail_return_condition_tab
                        ),
                        tabLayout.tabCount == 0
                    )
                    tabLayout.addOnTabSelectedListener(ProductTabListener(activity))

                    activity.binding.tab1.visibility = View.VISIBLE
                    activity.binding.tab2.visibility = View.VISIBLE

                    // The scroll to the top runs about 800 ms after this point: 500 ms on the main
                    // looper, then another 300 ms on the root view.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.binding.root.postDelayed(
                            { activity.binding.scrollView.smoothScrollTo(0, 0) },
                            300
                        )
                    }, 500)

                    activity.binding.deliveryDateLabelTextView.text =
                        activity.translations.product_detail_estimated_date_text

                    // The delivery range is written only when delivery_dates and its attributes
                    // are both present. Otherwise the text view keeps whatever it held before.
                    if (activity.productModel?.delivery_dates != null &&
                        activity.productModel?.delivery_dates!!.delivery_dates_attributes != null
                    ) {
                        activity.binding.deliveryDateTextView.text =
                            activity.productModel!!.delivery_dates!!.delivery_dates_attributes?.date_start +
                                    " - " +
                                    activity.productModel!!.delivery_dates!!.delivery_dates_attributes?.date_end
                    }

                    activity.binding.productDetailsTitleTextView.text =
                        activity.translations.product_detail_detail_text
                    activity.binding.descriptionTitleTextView.text =
                        activity.translations.product_detail_description_text

                    if (activity.productModel != null) {
                        activity.binding.returnRulesTitleTextView.text =
                            activity.productModel!!.return_rules?.title
                        activity.binding.returnRulesDescriptionTextView.text =
                            activity.productModel!!.return_rules?.description
                    }

                    val attributeModels = activity.attributes
                    attributeModels.clear()
                    if (!activity.productModel?.attributes.isNullOrEmpty()) {
                        attributeModels.addAll(
                            activity.productModel?.attributes!!
                        )
                    }
                    // A new adapter is created on every load, wrapping the activity's attributes
                    // list. Rows of type AttributeResponse are bound with item_product_detail
                    // through AttributeBinder.
                    val attributesAdapter = MultiTypeAdapter(attributeModels)
                    val attributeItem = ItemViewBinder<AttributeResponse>(R.layout.item_product_detail)
                    attributeItem.onBind = AttributeBinder
                    attributesAdapter.typeBinders.put(AttributeResponse::class.java, attributeItem)
                    activity.binding.productDetailsRecyclerView.adapter = attributesAdapter

                    val modelSizes = activity.modelSizes
                    modelSizes.clear()
                    if (!activity.productModel?.model_sizes?.model_sizes_attributes.isNullOrEmpty()) {
                        modelSizes.addAll(
                            activity.productModel!!
                                .model_sizes!!.model_sizes_attributes!!
                        )
                    }
                    // Built the same way as the attributes adapter, but for model sizes, using
                    // item_model_measurements and ModelSizesBinder.
                    val modelSizesAdapter = MultiTypeAdapter(modelSizes)
                    val modelSizesItem =
                        ItemViewBinder<ModelSizesAttributeResponse>(R.layout.item_model_measurements)
                    modelSizesItem.onBind = ModelSizesBinder
                    modelSizesAdapter.typeBinders.put(ModelSizesAttributeResponse::class.java, modelSizesItem)
                    activity.binding.modelMeasurementsRecyclerView.adapter = modelSizesAdapter

                    // A flexbox layout in row direction with content packed at the start lets the
                    // measurement items sit side by side and wrap onto new lines.
                    val layoutManager = FlexboxLayoutManager(activity)
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.justifyContent = JustifyContent.FLEX_START
                    activity.binding.modelMeasurementsRecyclerView.layoutManager = layoutManager

                    // The non-empty description of every attribute value is joined with a trailing
                    // space. The product description follows after a blank line. For example,
                    // "Cotton" and "Slim" give "Cotton Slim " followed by two newlines and the
                    // description.
                    val attributeDescriptions = StringBuilder()
                    if (activity.productModel?.attributes != null) {
                        for (model in activity.productModel?.attributes!!) {
                            val modelValues = model.attribute_values
                            val filteredValues = modelValues.filter { it.description.isNotEmpty() }
                            for (filteredValue in filteredValues) {
                                attributeDescriptions.append(filteredValue.description)
                                    .append(" ")
                            }
                        }
                    }

                    val descText = "${attributeDescriptions}\n\n${activity.productModel?.description}"
                    activity.binding.descriptionTextView.text = descText

                    // The layout request is posted so that it runs after the new text has been
                    // applied in the current pass.
                    val runnable = Runnable {
                        activity.binding.descriptionTextView.requestLayout()
                    }
                    activity.binding.descriptionTextView.post(runnable)

                    // Any exception raised while preparing or sending analytics is only logged.
                    // The views already filled above remain as they are.
                    try {
                        val loadedProduct = activity.productModel

                        if (loadedProduct != null) {
                            // This counts the options with a positive quantity. The ratio is that
                            // count divided by the number of options: 3 of 4 gives 0.75. When
                            // option_values is null the divisor is 1, so the ratio is 0.0.
                            val totalEmptyStock =
                                loadedProduct.options?.option_values?.filter {
                                    it.quantity > 0
                                }?.size ?: 0

                            val emptyStockRatio =
                                totalEmptyStock.toFloat() / (loadedProduct.options
                                    ?.option_values?.size
                                    ?: 1).toFloat()

                            // The first value name of each attribute is concatenated without a
                            // separator. For example, "Red" and "M" give "RedM", and attributes
                            // with no values add nothing.
                            var attributes = ""
                            if (loadedProduct.attributes != null) {
                                for (productAttribute in loadedProduct.attributes!!) {
                                    if (!productAttribute.attribute_values.isNullOrEmpty()) {
                                        attributes += productAttribute.attribute_values[0]
                                            .attribute_value_name
                                    }
                                }
                            }

                            // logSelectItem and logViewItem receive identical arguments, and
                            // nullable numbers default to 0 or 0.0. toString on a null field
                            // yields the text "null".
                            SfmAnalytics.logSelectItem(
                                loadedProduct.title.toString(),
                                loadedProduct.name.toString(),
                                loadedProduct.product_id.toString(),
                                loadedProduct.price_float ?: 0.0,
                                loadedProduct.brand_id.toString(),
                                loadedProduct.default_category_id.toString(),
                                loadedProduct.variety_name.toString(),
                                loadedProduct.instock ?: false,
                                "${emptyStockRatio}",
                                loadedProduct.quantity ?: 0,
                                loadedProduct.discount ?: 0,
                                loadedProduct.ga_cart_discount ?: 0,
                                loadedProduct.manufacturer_id ?: 0,
                                attributes
                            )

                            SfmAnalytics.logViewItem(
                                loadedProduct.title.toString(),
                                loadedProduct.name.toString(),
                                loadedProduct.product_id.toString(),
                                loadedProduct.price_float ?: 0.0,
                                loadedProduct.brand_id.toString(),
                                loadedProduct.default_category_id.toString(),
                                loadedProduct.variety_name.toString(),
                                loadedProduct.instock ?: false,
                                "${emptyStockRatio}",
                                loadedProduct.quantity ?: 0,
                                loadedProduct.discount ?: 0,
                                loadedProduct.ga_cart_discount ?: 0,
                                loadedProduct.manufacturer_id ?: 0,
                                attributes
                            )

                            // Receives the same ratio text as the two analytics calls, along with
                            // the raw option values, which may be null.
                            EventCollector.trackProductDetail(
                                loadedProduct.product_id.toString(),
                                "${emptyStockRatio}",
                                loadedProduct.options?.option_values
                            )
                        }
                    } catch (e: Exception) {
                        LogUtils.e(e)
                    }
                } else {
                    // The dialog cannot be cancelled, so it can only be closed through its
                    // positive button.
                    val dialog = MaterialDialog(activity)
                    dialog.title(text = "Product Detail")
                    dialog.message(text = "Item Response is null")
                    dialog.cancelable(false)
                    dialog.positiveButton(R.string.okay)
                    // The callback goes to a separate call from the button label, and
                    // FinishActivityDialogAction receives the activity.
                    dialog.positiveButton(
                        click = FinishActivityDialogAction(activity)
                    )
                    dialog.show()
                }
            }

            // On failure the progress bar is hidden and the error is logged. None of the product
            // views are changed.
            3 -> {
                activity.binding.progressBar.visibility = View.GONE
                LogUtils.e(result.errorCode, result.errorMessage)
                // The request-error logger is given the activity along with the result.
                result.logRequestError(activity)
            }
        }
    }
}
