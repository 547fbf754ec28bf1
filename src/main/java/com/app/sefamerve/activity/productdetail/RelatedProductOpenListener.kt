/*
 * Opens the bound related product by passing its link and the row view's id to handleLinkClick,
 * then closes the ProductDetailActivity it was built with; a holder without a bound product
 * throws.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder
import com.app.sefamerve.utils.handleLinkClick
import app.databinding.RelatedProductItemBinding
import kotlin.jvm.internal.Lambda

class RelatedProductOpenListener(private val activity: ProductDetailActivity) : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val holder = value as BindingViewHolder<*>
        val binding = holder.binding as RelatedProductItemBinding
        val item = binding.relatedProduct!!
        handleLinkClick(item.link, null, holder.itemView.id)
        activity.finish()
    }
}
