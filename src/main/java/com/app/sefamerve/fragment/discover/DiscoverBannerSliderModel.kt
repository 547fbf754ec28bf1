/*
 * One titled slider row holding several banner models, with its own content ratio.
 */
package com.app.sefamerve.fragment.discover

data class DiscoverBannerSliderModel(val title: String, val content_ratio: Double, val items: ArrayList<DiscoverBannerModel>)
