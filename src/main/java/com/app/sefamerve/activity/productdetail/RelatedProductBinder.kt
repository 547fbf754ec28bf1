/*
 * Binds a related-product card from the given BindingViewHolder: Glide loads the image, and the
 * name, price and struck-through market price are filled in.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder
import android.view.View
import com.app.sefamerve.utils.addStrikeThrough
import com.bumptech.glide.Glide
import app.databinding.RelatedProductItemBinding
import kotlin.jvm.internal.Lambda

object RelatedProductBinder: Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val holder = value as BindingViewHolder<*>
        val binding = holder.binding as RelatedProductItemBinding
        val item = binding.relatedProduct!!
        Glide.with(holder.itemView).load(item.image).into(binding.imageView)
        binding.titleTextView.text = item.name
        binding.priceMarketTextView.text = item.price_market
        binding.priceTextView.text = item.price
        binding.priceMarketTextView.addStrikeThrough()
        // The market price is filled in and struck through, but then hidden while it still takes
        // up its space.
        binding.priceMarketTextView.visibility = View.INVISIBLE
    }
}
