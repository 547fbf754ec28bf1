/*
 * Supplies the pages of a ViewPager of discover banners. Each page inflates item_viewpager, loads
 * its banner's imageUrl into the image view with Glide, centre-cropped, and passes clicks to a
 * BannerClickListener along with this adapter and the container. The inflated view serves both as
 * the page and as the key that instantiateItem returns, so isViewFromObject compares by equality
 * and destroyItem removes that same view. Every page gets the same width fraction, the one given
 * to the constructor.
 */
package com.app.sefamerve.fragment.discover

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.bumptech.glide.Glide
import androidx.viewpager.widget.PagerAdapter

class BannerPagerAdapter(
    val mainActivity: MainActivity,
    val images: ArrayList<DiscoverBannerModel>,
    val pageWidth: Float,
) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun finishUpdate(container: ViewGroup) {
    }

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater =
            mainActivity.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated without attaching so that addView below attaches it exactly once;
        // without that call the page would never appear in the pager.
        val layout = inflater.inflate(R.layout.item_viewpager, collection, false)
        val adImage = images[position]
        // Throws if item_viewpager has no view with id imageView.
        val adImageView = layout.findViewById<ImageView>(R.id.imageView)!!

        Glide.with(layout)
            .load(adImage.imageUrl)
            .centerCrop()
            .into(adImageView)

        layout.setOnClickListener(BannerClickListener(adImage, this, collection))

        collection.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
