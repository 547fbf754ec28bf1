/*
 * Holds the page-title row of the product list: a holder exposing one TextView, with TYPE_TITLE as
 * the view type the adapter maps to it and Factory inflating its layout.
 */
package com.app.sefamerve.fragment.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

class ProductTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! throws at creation if the inflated layout lacks titleTextView.
     */
    val titleView: TextView = view.findViewById(R.id.titleTextView)!!

    companion object {
        const val TYPE_TITLE = 0
    }

    object Factory {
        fun create(parent: ViewGroup): ProductTitleViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.item_product_title, parent, false)

            return ProductTitleViewHolder(view)
        }
    }
}
