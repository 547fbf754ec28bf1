/*
 * Shows the search banners from the stored index response as a list. onCreateView inflates the
 * data-bound layout. onViewCreated then hides the host toolbar, rebuilds the items list and
 * attaches a MultiTypeAdapter that binds each DiscoverBannerModel to the banner item layout with a
 * click handler. Each new view repeats this whole setup: it reads the banners again and builds a
 * new adapter.
 */
package com.app.sefamerve.fragment.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.fragment.discover.DiscoverBannerModel
import com.app.sefamerve.utils.BannerClickHandler
import com.app.sefamerve.utils.ProductImageBinder
import com.app.sefamerve.utils.SpacingItemDecoration
import com.blankj.utilcode.util.ConvertUtils
import app.databinding.AutoCompleteBindingBase
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [AutoCompleteFragment] is a Fragment class to show auto complete fragment.
 */
class AutoCompleteFragment : BaseFragment() {

    companion object

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AutoCompleteBindingBase
    val viewModel: AutoCompleteViewModel by viewModel()
    private var adapter: MultiTypeAdapter? = null

    /**
     * The adapter is built on this same list object, so its contents at adapter creation are the
     * rows the RecyclerView shows.
     */
    private val items = ArrayList<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_autocomplete, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarEnabled(false)

        val indexResponse = App.Storage.indexResponse()
        // The fragment instance outlives its view, so drop banners from a previous view first
        items.clear()
        // There is one DiscoverBannerModel per search banner, in the order received, and an empty
        // banner list leaves the RecyclerView empty.
        indexResponse.search.banners.forEach { discover ->
            items.add(
                DiscoverBannerModel(
                    discover.image,
                    discover.ratio,
                    discover.link,
                    discover
                )
            )
        }

        adapter = MultiTypeAdapter(items).apply {
            // The binder and click handler cast the host to MainActivity, which throws
            // ClassCastException under any other activity, unlike the safe cast used for the
            // toolbar.
            register(
                DiscoverBannerModel::class.java,
                ItemViewBinder(
                    layoutResId = R.layout.item_discover_banner,
                    binder = ProductImageBinder(getHalfOfScreen = true),
                    event = BannerClickHandler(requireActivity() as MainActivity, true)
                )
            )
        }
        binding.recyclerView.adapter = adapter
        // Each onCreateView inflates a new RecyclerView, so this adds one 4 dp spacing decoration
        // per view instead of stacking them.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(ConvertUtils.dp2px(4.0f)))
    }

}
