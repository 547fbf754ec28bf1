/*
 * Handles a tap on a related product row by passing that product's link and the row view's id to
 * handleLinkClick.
 */
package com.app.sefamerve.fragment.discover

import app.databinding.RelatedProductItemBinding
import com.app.sefamerve.utils.handleLinkClick
import adapter.BindingViewHolder as ItemViewHolder

object RelatedProductClickHandler : ((ItemViewHolder<*>) -> Unit) {
    override fun invoke(holder: ItemViewHolder<*>) {
        // Throws if the row's binding is not a RelatedProductItemBinding or has no product set.
        val relatedProduct = (holder.binding as RelatedProductItemBinding).relatedProduct!!

        handleLinkClick(relatedProduct.link, buttonId = holder.itemView.id)
    }
}
