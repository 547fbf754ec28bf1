/*
 * Switches between two content panels of the product detail screen as tabs are chosen: position 0
 * shows tab1 and hides tab2, and position 1 does the reverse.
 */
package com.app.sefamerve.activity.productdetail

import com.google.android.material.tabs.TabLayout
import helpers.ApiExecutor

class ProductTabListener(private val activity: ProductDetailActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val infoTabSelected = tab != null && tab.position == 0
        if (infoTabSelected) {
            ApiExecutor.show(activity.binding.tab1)
            ApiExecutor.hide(activity.binding.tab2)
            activity.binding.tab1.requestLayout()
        } else {
            // Any other position, or a null tab, leaves both panels as they are but still re-lays
            // out the tab bar.
            if (tab != null && tab.position == 1) {
                ApiExecutor.hide(activity.binding.tab1)
                ApiExecutor.show(activity.binding.tab2)
                activity.binding.tab2.requestLayout()
            }
        }
        activity.binding.tabLayout.requestLayout()
    }
}
