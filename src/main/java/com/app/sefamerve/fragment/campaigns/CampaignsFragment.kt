/*
 * Builds the campaigns screen from the home campaign banner groups in the stored index response.
 * Each "vertical" group adds its banners as separate rows, each "slider" group becomes one row
 * holding all its banners, and groups of any other type are left out. onViewCreated shows the
 * toolbar and logs a screen view to Firebase Analytics unless that is disabled. It then fills the
 * items list and registers a binder for both row types on a MultiTypeAdapter before attaching it.
 */
package com.app.sefamerve.fragment.campaigns

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.fragment.discover.DiscoverBannerModel
import com.app.sefamerve.fragment.discover.DiscoverBannerSliderModel
import com.app.sefamerve.utils.BannerClickHandler
import com.app.sefamerve.utils.BannerSliderBinder
import com.app.sefamerve.utils.ProductImageBinder
import com.app.sefamerve.utils.VerticalSpacingItemDecoration
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.CampaignsBindingBase
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [CampaignsFragment] is a Fragment class used for campaigns.
 */
class CampaignsFragment : BaseFragment() {

    companion object {}

    /**
     * It is assigned in onCreateView and is public, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CampaignsBindingBase
    val viewModel: CampaignsViewModel by viewModel()
    private val items = ArrayList<Any>()
    private var adapter: MultiTypeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaigns, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarEnabled(true)

        binding.progressBar.visibility = View.VISIBLE
        // The screen view is sent to analytics only when AppConfig.GoogleAnalyticsDisable is false.
        if (!AppConfig.GoogleAnalyticsDisable) {
            Log.e("track_screen", "CampaignScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", Bundle().apply {
                putString("screenName", "CampaignScreen")
            })
        }

        val indexResponse = App.Storage.indexResponse()
        // The list outlives each view and the adapter is built on it, so it is emptied before
        // refilling; otherwise a recreated view would show every row twice.
        items.clear()
        // Example: groups [vertical with 3 banners, slider with 2 banners, unknown type] give 4
        // rows, which are three DiscoverBannerModel rows followed by one DiscoverBannerSliderModel
        // holding 2 models. Row order follows group order.
        indexResponse.home.campaign.banner_group.forEach { group ->
            if (group.type == "vertical") {
                group.banners.forEach { discover ->
                    items.add(
                        DiscoverBannerModel(
                            discover.image,
                            discover.ratio,
                            discover.link,
                            discover
                        )
                    )
                }
            } else if (group.type == "slider") {
                // A fresh list is made for each slider group, so each slider row holds only its
                // own group's banners, together with that group's title and content_ratio.
                val sliderItems = ArrayList<DiscoverBannerModel>()
                group.banners.forEach { discover ->
                    sliderItems.add(
                        DiscoverBannerModel(
                            discover.image,
                            discover.ratio,
                            discover.link,
                            discover
                        )
                    )
                }
                items.add(DiscoverBannerSliderModel(group.title, group.content_ratio, sliderItems))
            }
        }

        // Both row classes must be registered because items mixes them. Both binders cast the host
        // to MainActivity, which throws ClassCastException under any other activity.
        adapter = MultiTypeAdapter(items).apply {
            register(
                DiscoverBannerSliderModel::class.java,
                ItemViewBinder(
                    layoutResId = R.layout.item_discover_banner_slider,
                    binder = BannerSliderBinder(requireActivity() as MainActivity)
                )
            )

            register(
                DiscoverBannerModel::class.java,
                ItemViewBinder(
                    layoutResId = R.layout.item_discover_banner,
                    binder = ProductImageBinder(getHalfOfScreen = false),
                    event = BannerClickHandler(requireActivity() as MainActivity, false)
                )
            )
        }
        binding.recyclerView.adapter = adapter
        // This is added once per newly inflated RecyclerView and spaces the rows by 4 dp converted
        // to pixels.
        binding.recyclerView.addItemDecoration(VerticalSpacingItemDecoration(ConvertUtils.dp2px(4.0f)))

        binding.progressBar.visibility = View.GONE
    }

}
