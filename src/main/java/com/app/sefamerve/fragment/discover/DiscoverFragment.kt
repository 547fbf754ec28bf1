/*
 * Shows the discover screen as a list of banner rows built from the index endpoint. onViewCreated
 * builds a multi-type adapter over the items list, subscribes to the view model's indexResult, and
 * only then calls getIndex, so every result reaches an observer that already exists. A successful
 * response is stored on App, saved under a key, and turned into rows: one row per banner for
 * vertical groups and one slider row per slider group. Loading and error results only toggle the
 * progress bar, and errors are also logged.
 */
package com.app.sefamerve.fragment.discover

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.databinding.DataBindingUtil
import app.databinding.DiscoverBinding
import app.databinding.RecommendedProductsBindingBase
import app.databinding.RelatedProductItemBinding
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.RelatedProductResponse
import com.app.sefamerve.api.response.RelatedProductResponseList
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.BannerClickHandler
import com.app.sefamerve.utils.BannerSliderBinder
import com.app.sefamerve.utils.ProductImageBinder
import com.app.sefamerve.utils.addStrikeThrough
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import extensions.saveTo
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscoverFragment : BaseFragment() {

    /**
     * Obtained through Koin's viewModel delegate, which creates it lazily on first use.
     */
    private val viewModel by viewModel<DiscoverViewModel>()
    /**
     * Read once when the fragment is constructed, so the insider title uses whatever translations
     * object App held at that moment.
     */
    private val translations = App.translationsResponse

    private lateinit var binding: DiscoverBinding
    /**
     * Rows given to the outer adapter; it is cleared and refilled with banner and slider models on
     * each successful index result.
     */
    private val items: ArrayList<Any> = ArrayList()

    private lateinit var adapter: MultiTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarEnabled(true)

        // Screen views reach Firebase only while analytics is not disabled.
        if (!AppConfig.GoogleAnalyticsDisable) {
            Log.e("track_screen", "DiscoverScreen")
            val params = Bundle()
            params.putString("screenName", "DiscoverScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", params)
        }

        // initAdapter must run before any result arrives, because the success branch calls
        // notifyDataSetChanged on the lateinit adapter.
        initAdapter()
        initObservers()

        // The request is sent after the observer is registered, so its loading, success and error
        // results are all received.
        viewModel.getIndex()
    }

    private fun initAdapter() {
        // Three row classes get a layout and a binder here: banner sliders, single banners with a
        // click handler, and insider product lists.
        val adapter = MultiTypeAdapter(items).apply {
            // Requires a MainActivity host; this hard cast throws ClassCastException otherwise,
            // unlike the safe cast used for the toolbar.
            val mainActivity = requireActivity() as MainActivity

            register(ItemViewBinder<DiscoverBannerSliderModel>(R.layout.item_discover_banner_slider).onBind(
                BannerSliderBinder(mainActivity)
            ))

            register(ItemViewBinder<DiscoverBannerModel>(R.layout.item_discover_banner).onBind(
                ProductImageBinder(false)
            ).onClick(
                BannerClickHandler(mainActivity, false)
            ))

            register(ItemViewBinder<RelatedProductResponseList>(R.layout.item_discover_insider_product).onBind { holder ->
                val itemBinding = holder.binding as RecommendedProductsBindingBase

                itemBinding.titleTextView.text = translations.product_detail_insider_recomendation_text

                // Falls back to an empty list when the binding has no relatedProducts, so the
                // nested adapter is always built and attached.
                val items = itemBinding.relatedProducts?.list ?: ArrayList<RelatedProductResponse>()

                MultiTypeAdapter(items).apply {
                    // Each product is bound by hand: the image is loaded with Glide scoped to the
                    // outer row's view, the name and price are set as text, and the market price
                    // is struck through but kept invisible.
                    register(ItemViewBinder<RelatedProductResponse>(R.layout.item_related_product).onBind<RelatedProductResponse, RelatedProductItemBinding> { holderItem ->
                        val relatedProduct = holderItem.binding.relatedProduct!!
                        Glide.with(holder.itemView).load(relatedProduct.image).into(holderItem.binding.imageView)
                        holderItem.binding.titleTextView.text = relatedProduct.name
                        relatedProduct.price_market.also {
                            holderItem.binding.priceMarketTextView.text = it
                            holderItem.binding.priceMarketTextView.addStrikeThrough()
                            holderItem.binding.priceMarketTextView.isInvisible = true
                        }
                        holderItem.binding.priceTextView.text = relatedProduct.price
                    }.onClick(RelatedProductClickHandler))
                }.let { itemAdapter ->
                    val recyclerView = itemBinding.recyclerView

                    recyclerView.adapter = itemAdapter

                    // The title is made visible only when at least one product exists; with an
                    // empty or missing list its visibility stays as the layout set it.
                    if (itemBinding.relatedProducts?.list.isNullOrEmpty().not()) {
                        itemBinding.titleTextView.isGone = false

                        recyclerView.invalidate()
                    }
                }
            })
        }

        binding.recyclerView.adapter = adapter
        // The local adapter shadows this field, so it is stored here for the observer to notify.
        this.adapter = adapter
    }

    private fun initObservers() {
        viewModel.indexResult.observe(viewLifecycleOwner) {
            // A status other than 1, 2 or 3 does nothing.
            when (it.status) {
                // loading
                1 -> {
                    if (view != null) binding.progressBar.isGone = false
                }
                // error
                3 -> {
                    if (view != null) binding.progressBar.isGone = true

                    com.blankj.utilcode.util.LogUtils.e(it.tag, it.message)

                    // requireActivity throws if the fragment is no longer attached when the error
                    // arrives.
                    it.logRequestError(requireActivity())
                }
                // success
                2 -> {
                    if (view != null) binding.progressBar.isGone = true

                    // A response with isSuccess false is dropped: the progress bar is hidden, but
                    // the current rows stay.
                    it.data?.takeIf { response -> response.isSuccess }?.let { indexResponse ->
                        App.apply {
                            // The response is kept on App and persisted under SPPARAM_INDEX before
                            // the rows are rebuilt.
                            this.indexResponse = indexResponse
                            indexResponse.saveTo<IndexResponse>("SPPARAM_INDEX")
                        }

                        // Clearing first keeps rows from an earlier result from mixing with the
                        // new ones.
                        items.clear()

                        // Example: a vertical group with 2 banners followed by a slider group with
                        // 3 gives three rows, two single banners and then one slider holding three
                        // models. A group of any other type adds nothing.
                        indexResponse.home.discover.banner_group.forEach { bannerGroup ->
                            when (bannerGroup.type) {
                                "vertical" -> {
                                    bannerGroup.banners.forEach { banner ->
                                        items.add(DiscoverBannerModel(banner.image, banner.ratio, banner.link, banner))
                                    }
                                }
                                "slider" -> {
                                    val models = ArrayList<DiscoverBannerModel>()
                                    bannerGroup.banners.forEach { banner ->
                                        models.add(DiscoverBannerModel(banner.image, banner.ratio, banner.link, banner))
                                    }
                                    items.add(DiscoverBannerSliderModel(bannerGroup.title, bannerGroup.content_ratio, models))
                                }
                            }
                        }

                        // A full refresh, since the list was rebuilt in place rather than diffed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object
}
