/*
 * Shows paged combine items in a two-column grid and opens an item's link when it is tapped.
 * Button labels and the empty-state text come from stored translations. onViewCreated sets up the
 * adapter first, then the texts, then the observers. Paging data from two merged flows goes into
 * the adapter, and the adapter's load states control the progress bar, the empty message and
 * scrolling back to the top.
 */
package com.app.sefamerve.fragment.combinelist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.SpacingItemDecoration
import com.app.sefamerve.utils.handleLinkClick
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.FragmentCombineListBinding
import extensions.invisible
import extensions.visible
import helpers.setStatusBarGradiant
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class CombineListFragment : BaseFragment() {

    private lateinit var binding: FragmentCombineListBinding
    private lateinit var combinesAdapter: CombineListAdapter

    val viewModel: CombineListViewModel by stateViewModel()

    /**
     * Read once when the fragment instance is created, so later changes to stored translations are
     * not picked up by this instance.
     */
    val translations: TranslationsModelResponse = App.Storage.getTranslationsResponse()

    private fun initAdapter() {
        combinesAdapter = CombineListAdapter (
        ) { _, item, v ->
            com.blankj.utilcode.util.LogUtils.d("PRODUCT_CLICKED")
            // A click on a null item, or on an item without a link, does nothing; the clicked
            // view's id is passed on with the link.
            item?.combineResponseModel?.link?.let { link ->
                handleLinkClick(
                    link,
                    requireActivity() as MainActivity,
                    v.id
                )
            }
        }

        binding.recyclerView.adapter = combinesAdapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                com.blankj.utilcode.util.SizeUtils.dp2px(4f)
            )
        )

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // An item of view type 0 takes both columns, so it fills a row on its own,
                    // while two type-1 items share a row.
                    return when (combinesAdapter.getItemViewType(position)) {
                        0 -> 2
                        1 -> 1
                        else -> -1
                    }
                }
            }
        }
    }

    private fun initObservers() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed. flattenMerge
        // collects both flows at the same time; distinctUntilChanged skips a repeated identical
        // filter, and flatMapLatest drops the previous combines flow when filters change.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Paging data arrives both from the view model's channel and from the filter-driven source
            flowOf(
                viewModel.pagingDataFlow.receiveAsFlow().changeOnLoading(),
                viewModel.getFilters()
                    .distinctUntilChanged()
                    .flatMapLatest { viewModel.getCombines(it) }
            )
                .flattenMerge()
                .collectLatest {
                    // collectLatest cancels a submitData that is still pending once newer
                    // PagingData arrives, so only the latest list is shown.
                    combinesAdapter.submitData(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            combinesAdapter.loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.recyclerView.scrollToPosition(0)

                    // An adapter with zero items after a finished refresh shows the "not found"
                    // text instead of the list.
                    if (combinesAdapter.itemCount == 0) {
                        binding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyLayout.visibility = View.GONE
                    }
                }

        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Reacts to every load-state emission, but the spinner is shown only while a refresh
            // is running, not during appends.
            combinesAdapter.loadStateFlow
                .collectLatest {
                    if (it.refresh is LoadState.Loading) {
                        binding.progressBar.visible()
                    } else {
                        binding.progressBar.invisible()
                    }
                }
        }
    }

    private fun initUI() {
        binding.filterButton.text = translations.product_list_filter_btn_group_filter
        binding.sortButton.text = translations.product_list_filter_btn_group_sort
        binding.applyButton.text = translations.product_list_filter_apply_btn
        binding.emptyLayout.text = translations.product_list_product_not_found
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_combinelist, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarEnabled(
            false
        )
        // Report the screen view unless analytics are turned off
        if (!AppConfig.GoogleAnalyticsDisable) {
            Log.e("track_screen", "CombineListScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "CombineListScreen")
            // Logs the custom event "screenView" using the application context, with the screen
            // name as a parameter.
            FirebaseAnalytics.getInstance(com.blankj.utilcode.util.Utils.getApp()).logEvent("screenView", bundle)
        }
        requireActivity().setStatusBarGradiant()
        // The adapter must exist before initObservers, because the observers read the lateinit
        // combinesAdapter.
        initAdapter()
        initUI()
        initObservers()
    }

    companion object
}
