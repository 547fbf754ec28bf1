/*
 * Switches the size chart to inches when its button is tapped: it selects the inch button and
 * deselects the cm one, swaps their text colors, and loads the product's inch chart link into the
 * zoomable image.
 */
package com.app.sefamerve.activity.productdetail

import android.graphics.Color
import android.view.View
import android.widget.Button
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.blankj.utilcode.util.ScreenUtils

// Callback for when inch button is clicked
class InchSizeChartClickListener(val cmButton: Button,
                                 val inchButton: Button,
                                 val customView: View,
                                 val activity: ProductDetailActivity,
                                 val sizeChartImage: PhotoView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cmButton.isSelected = false
        inchButton.isSelected = true
        cmButton.setTextColor(Color.parseColor("#51305E"))
        inchButton.setTextColor(Color.WHITE)
        // Inside run the request builder is the receiver, so override and into act on the inch
        // chart request, sized as a square of the screen width.
        Glide.with(customView).load(activity.productModel?.size_chart_link_inch).run {
            // set the width of the image zoomable to the screen width
            val size = ScreenUtils.getScreenWidth()
            override(size, size).into(sizeChartImage)
        }
    }
}
