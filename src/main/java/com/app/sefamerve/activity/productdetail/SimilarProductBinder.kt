/*
 * Binds one similar-product row: it sets the color swatch, a comma-spaced name and the product
 * image loaded through Glide.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import android.graphics.Color
import app.databinding.SimilarProductItemBinding
import com.bumptech.glide.Glide

object SimilarProductBinder : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        p as BindingHolder<SimilarProductItemBinding>

        val binding = p.binding

        val similarProduct = binding.similarProduct!!

        // An empty color_hex leaves the swatch background unchanged, since Color.parseColor throws
        // on a string it cannot parse.
        if (similarProduct.color_hex.isNotEmpty()) {
            val color = Color.parseColor(similarProduct.color_hex)
            binding.colorImageView.setBackgroundColor(color)
        }

        // Splitting on commas and rejoining adds a space after each one, so "Red,M" becomes "Red,
        // M".
        val optionText = similarProduct.name.split(",").joinToString(separator = ", ")

        binding.textView.text = optionText

        val requestManager = Glide.with(p.itemView)
        requestManager.load(similarProduct.image).into(binding.imageView)
    }
}
