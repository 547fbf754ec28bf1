package com.app.sefamerve.utils

import adapter.BindingHolder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.databinding.AbstractDiscoverItemBinding

import com.blankj.utilcode.util.ScreenUtils

// Keşfet öğesinin görsel boyutunu ayarlayan sınıf
class ProductImageBinder(private val getHalfOfScreen: Boolean) : (Any) -> Unit {
    /**
     * getHalfOfScreen: the cell is half the screen wide (two-column grids), so the height is
     * computed from half the screen width.
     * Expects a BindingHolder with AbstractDiscoverItemBinding and a non-null discoverItem.
     * Anything else throws.
     */
    override fun invoke(t: Any) {
        val holder = t as BindingHolder
        val itemBind = holder.binding as AbstractDiscoverItemBinding
        val discoverItem = itemBind.discoverItem!!

        // Set the image height based on the screen width and the ratio
        val imageHeight = if (getHalfOfScreen)
            (ScreenUtils.getScreenWidth() / 2) / discoverItem.ratio.toDouble()
        else
            ScreenUtils.getScreenWidth() / discoverItem.ratio.toDouble()

        val layoutParams = (itemBind.imageView.layoutParams as RecyclerView.LayoutParams)
        // Height is width ÷ ratio, truncated, using half the width for half-screen cells. 1080 at
        // ratio 1.5 gives 720, or 360 for a half cell.
        layoutParams.height = imageHeight.toInt()
        itemBind.imageView.layoutParams = layoutParams

        // Load the image using Glide
        Glide.with(holder.itemView).load(discoverItem.imageUrl).centerCrop().into(itemBind.imageView)
    }
}
