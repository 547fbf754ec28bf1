/*
 * Binds a discover slider row. It shows the title with an 8dp bottom margin under it, or hides the
 * title. It then sizes the ViewPager height from the screen width, the row's content_ratio and the
 * first banner's ratio, and attaches a BannerPagerAdapter. The tab indicator is shown only when
 * there is no title, and the title decision reaches that final step through the totalCount flag.
 */
package com.app.sefamerve.utils

import adapter.BindingHolder
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.sefamerve.MainActivity
import com.app.sefamerve.fragment.discover.BannerPagerAdapter
import app.databinding.AbstractDiscoverBinding
import com.blankj.utilcode.util.ScreenUtils
import units.dpToPx
import extensions.hide
import extensions.show

// Keşfet banner slider'ını bağlayan sınıf
class BannerSliderBinder(private val mainActivity: MainActivity) : (Any) -> Unit {
    override fun invoke(t: Any) {
        val holder = t as BindingHolder
        val itemBind = holder.binding as AbstractDiscoverBinding
        val discoverFragment = itemBind.discoverFragment!!
        val viewPager = itemBind.viewPager

        // totalCount is not a count: 0 means a title is shown and 1 means it is hidden; only
        // whether it is nonzero is checked below.
        val totalCount = if (discoverFragment.title.isNotEmpty()) {
            itemBind.titleTextView.text = discoverFragment.title
            itemBind.titleTextView.show()
            // set margins for title
            val layoutParams = viewPager.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 8.dpToPx())
            viewPager.layoutParams = layoutParams
            0
        } else {
            itemBind.titleTextView.hide()
            1
        }

        // Calculate height based on the first banner's ratio
        val layoutParams = (viewPager.layoutParams as ConstraintLayout.LayoutParams)
        val screenWidth = ScreenUtils.getScreenWidth()
        val contentRatio = discoverFragment.content_ratio.toDouble()
        // An empty items list throws IndexOutOfBoundsException here. A ratio of 0 makes the
        // division infinite, and toInt then yields Int.MAX_VALUE.
        val firstBannerRatio = discoverFragment.items[0].ratio.toDouble()

        // Example: a 1080 px screen, content_ratio 1 and first ratio 2 give (1080 × 1) / 2 = 540
        // px.
        layoutParams.height = ((screenWidth * contentRatio) / firstBannerRatio).toInt()
        itemBind.viewPager.layoutParams = layoutParams

        val bannerPagerAdapter = BannerPagerAdapter(
            mainActivity,
            discoverFragment.items,
            discoverFragment.content_ratio.toFloat()
        )

        viewPager.adapter = bannerPagerAdapter
        // Keeps three pages on each side of the current one alive, so nearby banners are not
        // rebuilt while swiping.
        viewPager.offscreenPageLimit = 3
        if (totalCount != 0) {
            itemBind.tabLayout.show()
            // setupWithViewPager builds one tab per adapter page and keeps the selection in sync
            // with swipes.
            itemBind.tabLayout.setupWithViewPager(itemBind.viewPager)
        } else {
            itemBind.tabLayout.hide()
        }
    }
}
