/*
 * Row holder for the loading view; it carries only the shared click callback and a view-type
 * constant.
 */
package com.app.sefamerve.fragment.productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LoadingViewHolder(view: View, val onItemClick: (Int, ProductListModel, View) -> Unit) :
    RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
