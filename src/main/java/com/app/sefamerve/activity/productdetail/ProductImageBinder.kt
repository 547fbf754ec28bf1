/*
 * Loads the bound image's full URL into the row's ImageView with Glide, center-cropped; the holder
 * must carry an ImageBinding whose imageResponse is set.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder
import com.bumptech.glide.Glide
import app.databinding.ImageBinding
import kotlin.jvm.internal.Lambda

object ProductImageBinder : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val holder = value as BindingViewHolder<*>
        val binding = holder.binding as ImageBinding
        val item = binding.imageResponse!!
        Glide.with(holder.itemView).load(item.full).centerCrop().into(binding.imageView)
    }
}
