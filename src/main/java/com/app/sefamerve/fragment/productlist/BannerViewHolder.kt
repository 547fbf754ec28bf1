/*
 * Holds the image view of a banner row and the click callback, which takes the row position, its
 * model and the clicked view.
 */
package com.app.sefamerve.fragment.productlist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

class BannerViewHolder(view: View, val onItemClick: (Int, ProductListModel, View) -> Unit) :
    RecyclerView.ViewHolder(view) {

    val image: ImageView = view.findViewById(R.id.imageView)!!

    companion object {
        const val VIEW_TYPE = 0
    }
}
