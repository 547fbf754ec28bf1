/*
 * Handles a tap on a similar-product row. It reads that row's product from the holder's binding
 * and passes its link and the row view's id to handleLinkClick. It then finishes the detail
 * activity, so the activity does not stay behind the opened link.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import app.databinding.SimilarProductItemBinding
import com.app.sefamerve.utils.handleLinkClick

class SimilarProductClickHandler(private val activity: ProductDetailActivity) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        p as BindingHolder<*>
        val binding = p.binding as SimilarProductItemBinding
        val similarProduct = binding.similarProduct!!

        handleLinkClick(similarProduct.link, null, p.itemView.id)

        // Close this activity.
        activity.finish()
    }
}
