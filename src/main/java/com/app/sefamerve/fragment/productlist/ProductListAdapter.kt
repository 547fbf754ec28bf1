/*
 * Binds a paged list of ProductListModel rows to four kinds of RecyclerView holders, chosen by
 * each row's viewType: 0 for a page title, 1 for a product card, 2 for a full-width banner and 3
 * for a paging end state. PagingDataAdapter feeds rows through DIFF_CALLBACK, getItemViewType
 * reads each row's viewType, onCreateViewHolder inflates the matching holder and onBindViewHolder
 * fills it. Product cards get a new ViewPager2 image slider on every bind, and badge images, texts
 * and a discount block are laid over the card. Those overlay views are reset first because holders
 * are reused.
 */
package com.app.sefamerve.fragment.productlist

import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import com.blankj.utilcode.util.ScreenUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.CartOrProductClickListener
import com.app.sefamerve.fragment.discover.DiscoverBannerModel
import com.app.sefamerve.utils.addStrikeThrough
import com.app.sefamerve.utils.removeStrikeThrough

/**
 * clickListener is not invoked here; onCreateViewHolder passes it to the product, banner and
 * end-state holders.
 */
class ProductListAdapter( val clickListener: (position: Int, model: ProductListModel, view: View) -> Unit) : PagingDataAdapter<ProductListModel, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Because areContentsTheSame always returns false, every row matched by areItemsTheSame is
         * reported as changed and gets rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductListModel>() {
            // Rows are matched by equals on the whole model, not by an id field.
            override fun areItemsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean {
                return false
            }

            // The new model is sent as payload, but the payload overload below ignores it and does
            // a full bind.
            override fun getChangePayload(oldItem: ProductListModel, newItem: ProductListModel): Any? {
                return newItem
            }
        }
    }

    /**
     * getItem returns null for a placeholder, so the !! assumes the paging source delivers none;
     * the returned viewType selects the holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)!!.viewType
    }

    /**
     * Payloads are discarded, so even a partial change rebinds every view of the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    // View types: 0 title, 1 product, 2 banner, 3 paging end state
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 0 is compared through TYPE_TITLE and the others as bare numbers; these must match
        // the numbers used in onCreateViewHolder.
        val type = getItemViewType(position)

        when (type) {
            ProductTitleViewHolder.TYPE_TITLE -> {
                holder as ProductTitleViewHolder
                holder.titleView.text = getItem(position)!!.pageTitle
            }
            1 -> {
                holder as ProductViewHolder

                val rowModel = getItem(position)!!

                // A product row without productResponseModel leaves the holder's views untouched.
                val model = rowModel.productResponseModel ?: return

                // A new listener is built on each bind from this holder, type 1 and this row.
                val clickListener = CartOrProductClickListener(holder, 1, rowModel)
                holder.itemView.setOnClickListener(clickListener)

                val product = model.product
                holder.titleTextView.text = product.name


                val priceMarketTextView = holder.priceMarketTextView
                priceMarketTextView.text = product.price_market



                val priceTextView = holder.priceTextView
                priceTextView.text = product.price

                // A missing ratio is only logged with the product id, and the slider below falls
                // back to 0.65.
                if(product.images?.ratio == null) {
                    com.blankj.utilcode.util.LogUtils.w("IMAGE_RATIO_MISSING", product.product_id)
                }

                // The slider is sized from the image ratio, e.g. ratio 1.5 gives dimensionRatio
                // "1.5:1" and no ratio gives "0.65:1". A fresh adapter is then attached on every
                // bind.
                holder.mainImagesSliderViewPager2.apply {

                    (this.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${product.images?.ratio ?: 0.65}:1"
                    // Assigning layoutParams back to the view requests a layout, so the changed
                    // dimensionRatio takes effect.
                    layoutParams = layoutParams

                    // Each image becomes a DiscoverBannerModel carrying the product's ratio; no
                    // images yields an empty slider.
                    val list = arrayListOf<DiscoverBannerModel>()
                    product.images?.items?.forEach {
                        list.add(DiscoverBannerModel(it.image, product.images?.ratio ?: 0.65, null, null))
                    }

                    val sliderAdapter = MultiTypeAdapter(list)
                    val binder = ItemViewBinder<DiscoverBannerModel>(R.layout.item_discover_banner_slider_item)
                    binder.onBind = ProductImageBinder
                    // Slider page clicks go through ProductClickBinder with this holder and row,
                    // separately from the card click listener set above.
                    binder.onClick = ProductClickBinder(holder, rowModel)
                    sliderAdapter.binders.put(DiscoverBannerModel::class.java, binder)

                    this.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    adapter = sliderAdapter
                }

                // Badgeler : START
                holder.apply {

                    // The discount block and strikethroughs are cleared first, because a recycled
                    // holder may still show a previous product's discount.
                    discountLinearLayout.visibility = View.GONE;

                    priceMarketTextView.removeStrikeThrough()
                    priceTextView.removeStrikeThrough()

                    // These flags record which overlay positions received a badge. After the loop,
                    // every overlay view is shown or hidden from them, so badges left over from
                    // reuse disappear.
                    var middleCenterTextViewVisible = false;
                    var sagUstImageViewVisible = false;

                    var solUstImageViewVisibile = false;
                    var bottomCenterTextViewVisibile = false;

                    // Badges are matched on the position codes lt, rt, rm and bc. A later badge
                    // with the same code overwrites the earlier one's image or text, and unknown
                    // codes are ignored.
                    for(subBadge in product.badges) {

                        if(subBadge.position == "lt") {

                            com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(subBadge.image).into(leftTopImageView)

                            solUstImageViewVisibile = true
                        }

                        if(subBadge.position == "rt") {
                            com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(subBadge.image).into(rightTopImageView)

                            com.blankj.utilcode.util.LogUtils.d("badgebadgebadgexxx", subBadge.image)

                            sagUstImageViewVisible = true
                        }

                        if(subBadge.position == "rm") {
                            middleCenterTextView?.text = "\uf063 ${subBadge.title}"

                            middleCenterTextViewVisible = true
                        }

                        // A bc badge fills the discount title and price, and strikes through both
                        // original price texts.
                        if(subBadge.position == "bc") {
                            discountTitleTextView?.text = subBadge.title
                            discountPriceTextView?.text = subBadge.price

                            priceMarketTextView.addStrikeThrough()
                            priceTextView.addStrikeThrough()

                            bottomCenterTextViewVisibile = true
                        }
                    }

                    if(bottomCenterTextViewVisibile) {
                        discountLinearLayout.visibility = View.VISIBLE
                    } else {
                        discountLinearLayout.visibility = View.GONE
                    }

                    if(solUstImageViewVisibile) {
                        leftTopImageView?.visibility = View.VISIBLE
                    } else {
                        leftTopImageView?.visibility = View.GONE
                    }

                    if(middleCenterTextViewVisible) {
                        middleCenterTextView?.visibility = View.VISIBLE
                    } else {
                        middleCenterTextView?.visibility = View.GONE
                    }

                    if(sagUstImageViewVisible) {
                        rightTopImageView?.visibility = View.VISIBLE
                    } else {
                        rightTopImageView?.visibility = View.GONE
                    }

                }
                // Badgeler : END


                if(!product.instock) {
                    // The sold-out text comes from the shared translations in App.Storage.
                    // In-stock rows hide the label, so a reused holder does not keep it.
                    holder.productSoldOutTextView.apply {
                        text = App.Storage.translationsResponse.common_product_soldout_text
                        visibility = View.VISIBLE
                    }
                } else {
                    holder.productSoldOutTextView?.visibility = View.GONE
                }

            }

            2 -> {
                holder as BannerViewHolder

                val rowModel = getItem(position)!!
                // Banner rows also require productResponseModel and return early without it.
                val model = rowModel.productResponseModel ?: return

                val clickListener = ProductItemClickListener(holder, rowModel)
                holder.itemView.setOnClickListener(clickListener)

                // Image Manipulation Start
                val overrideHeight = (ScreenUtils.getScreenWidth() / model.banner.ratio).toInt()


                // Height is set to overrideHeight, which is the screen width divided by the banner
                // ratio and truncated, e.g. 1080 px and ratio 2.0 give 540 px. The params cast to
                // RecyclerView.LayoutParams requires the image to be the holder's root view.
                holder.image.apply {

                    (this.layoutParams as RecyclerView.LayoutParams).height = overrideHeight
                    layoutParams = layoutParams

                    // Glide is tied to the item view and center-crops the image into that fixed
                    // height.
                    com.bumptech.glide.Glide.with(holder.itemView).load(model.banner.image).centerCrop().into(this)
                }

            }
            // End-state rows need no binding beyond the holder cast.
            3 -> {
                holder as LoadingViewHolder

                val rowModel = getItem(position)!!
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to a product holder.
        return when (viewType) {
            ProductTitleViewHolder.TYPE_TITLE -> ProductTitleViewHolder.Factory.create(parent)
            1 -> ProductViewHolder.Factory.create(parent, clickListener)
            // Banner and end-state views are inflated with attachToRoot false, so RecyclerView
            // attaches them itself.
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val bannerView = layoutInflater.inflate(R.layout.item_discover_banner, parent, false)

                BannerViewHolder(bannerView, clickListener)
            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val loadingView = layoutInflater.inflate(R.layout.item_paging_end_state, parent, false)

                LoadingViewHolder(loadingView, clickListener)
            }
            else -> ProductViewHolder.Factory.create(parent, clickListener)
        }
    }
}
