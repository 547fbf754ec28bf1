/*
 * Built for one banner page. A click reads the model's link and passes it, with the adapter's
 * MainActivity, to handleLinkClick.
 */
package com.app.sefamerve.fragment.discover

import android.view.View
import android.view.ViewGroup
import com.app.sefamerve.utils.handleLinkClick

/**
 * Click on one page of a banner slider: follows the banner's link from the slider's MainActivity; the
 * pager (container) id stands for the clicked view, as the row id does for BannerClickHandler.
 */
class BannerClickListener(
    private val model: DiscoverBannerModel,
    private val adapter: BannerPagerAdapter,
    private val container: ViewGroup
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A banner with no link ignores the click.
        model.linkResponse?.let { handleLinkClick(it, adapter.mainActivity, container.id) }
    }
}
