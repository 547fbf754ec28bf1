/*
 * Binds a banner cell by loading the banner model's image into the image view, center-cropped, and
 * sizing the view to the model's ratio.
 */
package com.app.sefamerve.fragment.productlist

import adapter.BindingHolder as BindingViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.databinding.BaseImageBinding

object ProductImageBinder : (BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingViewHolder) {
        val viewBinding = holder.binding as BaseImageBinding
        val item = viewBinding.bannerModel!!
        val imageView = viewBinding.imageView
        Glide.with(holder.itemView).load(item.imageUrl).centerCrop().into(imageView)
        val param = imageView.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout reads this as width:height, so a ratio of 2 gives "2:1", twice as wide
        // as tall.
        param.dimensionRatio = "${item.ratio}:1"
        imageView.layoutParams = param
    }
}
