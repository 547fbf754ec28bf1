/*
 * Holds the views of one product cell inflated from item_product, looking each one up once when
 * the holder is built so that binding code can set them directly. It also carries the click
 * callback, which binders call with the position, the model and the clicked view.
 */
package com.app.sefamerve.fragment.productlist

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.sefamerve.R

class ProductViewHolder(
    view: View,
    val clickListener: (position: Int, item: ProductListModel, view: View) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup ends in !!, so a layout that lacks any of these ids fails with a
     * NullPointerException as soon as the holder is created.
     */
    val mainImagesSliderViewPager2: ViewPager2 = view.findViewById(R.id.mainImagesSliderViewPager2)!!
    val discountTitleTextView: TextView = view.findViewById(R.id.discountTitleTextView)!!
    val discountPriceTextView: TextView = view.findViewById(R.id.discountPriceTextView)!!

    val leftTopImageView: ImageView = view.findViewById(R.id.leftTopImageView)!!
    val rightTopImageView: ImageView = view.findViewById(R.id.rightTopImageView)!!
    val middleCenterTextView: TextView = view.findViewById(R.id.middleCenterTextView)!!

    val productSoldOutTextView: TextView = view.findViewById(R.id.productSoldOutTextView)!!

    val titleTextView: TextView = view.findViewById(R.id.titleTextView)!!
    val discountLinearLayout: LinearLayout = view.findViewById(R.id.discountLinearLayout)!!
    val priceMarketTextView: TextView = view.findViewById(R.id.priceMarketTextView)!!
    val priceTextView: TextView = view.findViewById(R.id.priceTextView)!!

    object Factory {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the item view to the
         * parent itself.
         */
        fun create(parent: android.view.ViewGroup, clickListener: (position: Int, item: ProductListModel, view: View) -> Unit): ProductViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product, parent, false)
            return ProductViewHolder(view, clickListener)
        }
    }

    companion object {
        val ITEM_VIEW_TYPE = 0
    }
}
