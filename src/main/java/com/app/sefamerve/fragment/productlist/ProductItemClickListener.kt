/*
 * Sends a click on a banner row to the holder's callback, reading the adapter position at click
 * time so it reflects moves since binding.
 */
package com.app.sefamerve.fragment.productlist

import android.view.View

internal class ProductItemClickListener(
    private val holder: BannerViewHolder,
    private val model: ProductListModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        holder.onItemClick(position, model, v!!)
    }

}
