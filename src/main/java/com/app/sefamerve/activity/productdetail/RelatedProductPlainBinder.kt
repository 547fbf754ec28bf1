/*
 * Binds a related-product card from the given BindingViewHolder: Glide loads the image into
 * imageView, and the name, price and market price are written into their text views.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder
import com.app.sefamerve.utils.addStrikeThrough
import com.bumptech.glide.Glide
import app.databinding.RelatedProductItemBinding
import kotlin.jvm.internal.Lambda

object RelatedProductPlainBinder : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val holder = value as BindingViewHolder<*>
        val binding = holder.binding as RelatedProductItemBinding
        val item = binding.relatedProduct!!
        Glide.with(holder.itemView).load(item.image).into(binding.imageView)
        binding.titleTextView.text = item.name
        binding.priceMarketTextView.text = item.price_market
        binding.priceTextView.text = item.price
        // Unlike RelatedProductBinder, this binder never changes the visibility of the
        // struck-through market price.
        binding.priceMarketTextView.addStrikeThrough()
    }
}
