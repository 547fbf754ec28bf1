/*
 * Switches the size chart to centimetres when its button is tapped: it marks the cm button
 * selected and the inch button not, swaps their text colors, and loads the product's cm chart link
 * into the zoomable image. InchSizeChartClickListener mirrors it for the inch link.
 */
package com.app.sefamerve.activity.productdetail

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.github.chrisbanes.photoview.PhotoView
import com.blankj.utilcode.util.ScreenUtils

// Callback for when cm button is clicked
class CmSizeChartClickListener(val cmButton: Button,
                               val inchButton: Button,
                               val customView: View,
                               val activity: ProductDetailActivity,
                               val sizeChartImage: PhotoView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cmButton.isSelected = true
        inchButton.isSelected = false
        cmButton.setTextColor(Color.WHITE)
        inchButton.setTextColor(Color.parseColor("#51305E"))
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(customView)
                .load(activity.productModel?.size_chart_link)
        val size = ScreenUtils.getScreenWidth() // Set the width of the image zoomable to the screen width
        // Both sides get the screen width, so the chart is requested as a square; a
        // 1080-pixel-wide screen gives a 1080 by 1080 target.
        requestBuilder.override(size, size).into(sizeChartImage)
    }
}
