/*
 * Shows the user's favourite products in a paged two-column grid, with a panel for filter groups
 * and sort options and a login check that decides whether those controls work. onViewCreated
 * builds the grid, filter list and sort list adapters first, then starts the observers that fill
 * them from the view model. Selections live as _isSelected flags on the filter and sort items, and
 * request() collects them into a key-to-values map, flattens it into viewModel.filterParams and
 * signals viewModel.requestChannel. onResume re-checks login each time, and a successful check
 * both installs the filter and sort button listeners and, after a refreshAll, triggers a new
 * request.
 */
package com.app.sefamerve.fragment.favorites

import adapter.FilterExpandableListAdapter as FilterListAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.app.sefamerve.App
import com.app.sefamerve.ClickDispatcher
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.ApplyFilterClickListener
import com.app.sefamerve.activity.loginandregister.DispatchingClickListener
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.fragment.productlist.ProductListAdapter
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.SpacingItemDecoration
import com.app.sefamerve.utils.addToListMap
import com.app.sefamerve.utils.flattenFilters
import com.app.sefamerve.utils.handleLinkClick
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.FilterAndSortBinding
import app.databinding.FilterItemBinding
import extensions.hide
import helpers.ApiExecutor
import extensions.show
import helpers.ActivityWindowHelper
import preferences.AppPreferences
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import adapter.ItemViewBinder as ItemType
import adapter.MultiTypeAdapter as ItemTypeAdapter
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * The filter group list and detail map handed to the expandable adapter are the same objects the
 * filters observer clears and refills, so the adapter must be notified after every change to them.
 */
class FavoritesFragment : BaseFragment() {
    val viewModel: FavoritesViewModel by stateViewModel()
    lateinit var productsAdapter: ProductListAdapter
    lateinit var binding: FilterAndSortBinding
    private lateinit var sortAdapter: ItemTypeAdapter
    val translations: TranslationsModelResponse =
        App.Storage.translationsResponse
    /**
     * Maps a filter group key, or the sort key, to the url_parameter values picked for it;
     * request() clears and rebuilds it from the current selections each time.
     */
    private var filterRequestHashMap = HashMap<String, ArrayList<String>>()
    /**
     * Holds -1 while no filter group has been expanded yet; otherwise it is the group opened most
     * recently.
     */
    private var lastExpandedPosition = -1
    private lateinit var expandableListAdapter: FilterListAdapter
    private var expandableListTitle: ArrayList<FilterResponse> = ArrayList()
    /**
     * Keys are positions in expandableListTitle, so detail entry 1 belongs to title 1; request()
     * looks groups up by these keys.
     */
    private var expandableListDetail: HashMap<Int, List<FilterItemResponse>> = HashMap()
    private val sortItems = ArrayList<FilterItemResponse>()
    /**
     * Never changes here; it only shapes how flattenFilters turns the selection map into request
     * parameters.
     */
    private var isFavorites = true
    /**
     * Becomes false once refreshAll runs, and from then on every successful login check also calls
     * request().
     */
    private var isFirstTime = true

    /**
     * Static handlers that take the fragment explicitly and act on its private state through a
     * with block.
     */
    companion object {
        @JvmStatic
        fun onApplyFilterClick(fragment: FavoritesFragment, view: View?) {
            with(fragment) {
                request()
                hideSortLayouts()
                LogUtils.d(
                    "filterRequestHashMap", filterRequestHashMap
                )
            }
        }

        @JvmStatic
        fun onFilterButtonClick(fragment: FavoritesFragment, view: View) {
            with(fragment) {
                // With no filter groups and no sort options loaded there is nothing to show, so
                // the button only ensures the panel is closed.
                if (expandableListTitle.isEmpty() && sortItems.isEmpty()) {
                    hideSortLayouts()
                } else {
                    if (binding.filtersExpandableListView.visibility != View.VISIBLE) {
                        binding.applyButton.show()
                        binding.filtersExpandableListView.show()
                        binding.filterAndSortLayout.show()
                        binding.sortListRecyclerView.hide()
                        binding.filterImageView.setImageResource(R.drawable.ic_filter_selected)
                        binding.sortImageView.setImageResource(R.drawable.ic_sort)
                    } else {
                        hideSortLayouts()
                    }
                }
            }
        }

        @JvmStatic
        fun onSortButtonClick(fragment: FavoritesFragment, view: View) {
            with(fragment) {
                if (expandableListTitle.isEmpty() && sortItems.isEmpty()) {
                    hideSortLayouts()
                } else {
                    if (binding.sortListRecyclerView.visibility != View.VISIBLE) {
                        binding.applyButton.hide()
                        binding.filterAndSortLayout.show()
                        binding.sortListRecyclerView.show()
                        binding.filtersExpandableListView.hide()
                        binding.filterImageView.setImageResource(R.drawable.ic_filter)
                        binding.sortImageView.setImageResource(R.drawable.ic_sort_selected)
                    } else {
                        hideSortLayouts()
                    }
                }
            }
        }
    }

    /**
     * Closes the whole panel and resets both icons to their unselected images; the apply button's
     * visibility is left as it was.
     */
    private fun hideSortLayouts() {
        with(binding) {
            filterAndSortLayout.hide()
            filtersExpandableListView.hide()
            sortListRecyclerView.hide()
            filterImageView.setImageResource(R.drawable.ic_filter)
            sortImageView.setImageResource(R.drawable.ic_sort)
        }
    }

    private fun initAdapter() {
        // Click handler for grid items: view type 2 follows the banner link, any other type
        // follows the product link, and nothing happens when that link is null.
        productsAdapter = ProductListAdapter { _, view, clickedView ->
            LogUtils.d("PRODUCT_CLICKED")
            if (view?.viewType == 2) {
                view?.productResponseModel?.banner?.link?.let { link ->
                    handleLinkClick(link, requireActivity() as MainActivity, clickedView.id)
                }
            } else {
                view?.productResponseModel?.product?.link?.let { link ->
                    handleLinkClick(link, requireActivity() as MainActivity, clickedView.id)
                }
            }
        }
        binding.productListRecyclerView.adapter = productsAdapter
        // The 4dp gap is converted to pixels before being given to the item decoration.
        val spacing = SizeUtils.dp2px(4f)
        binding.productListRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        val layoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        // Banners and full-width rows take both columns, products take one
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (productsAdapter.getItemViewType(position)) {
                    0 -> {
                        2
                    }

                    1 -> {
                        1
                    }

                    2, 3 -> {
                        2
                    }

                    else -> {
                        -1
                    }
                }
            }
        }
        binding.productListRecyclerView.setLayoutManager(layoutManager)
    }

    private fun initFilter() {
        expandableListAdapter =
            FilterListAdapter(
                requireActivity(),
                expandableListTitle,
                expandableListDetail
            )
        binding.filtersExpandableListView.setAdapter(expandableListAdapter)
        // Allows only one open group at a time, for example with group 0 open, expanding group 2
        // collapses 0 and stores 2; expanding the same group again does not collapse it.
        binding.filtersExpandableListView.setOnGroupExpandListener { groupPosition ->
            if ((lastExpandedPosition != -1) && (groupPosition != lastExpandedPosition)) {
                binding.filtersExpandableListView.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        }
        // Returns false, so the list view goes on with its own default click handling after the
        // selection has been updated.
        binding.filtersExpandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            LogUtils.d("CLICKED", groupPosition, childPosition)
            val group = expandableListTitle[groupPosition]
            val child = expandableListDetail[groupPosition]!![childPosition]
            // For single-choice groups every other child with a different value is cleared first,
            // so after the toggle at most the clicked value remains selected.
            if (group.type == "single_choice") {
                expandableListDetail[groupPosition]?.forEach {
                    if (child.value != it.value) {
                        it._isSelected = false
                    }
                }
            }
            LogUtils.d(
                "CHILD ${child.value} ${child._isSelected}",
                !child._isSelected
            )
            // The toggle runs after that clearing, so clicking an already selected child deselects
            // it and leaves the group empty.
            child._isSelected = !child._isSelected
            expandableListAdapter.notifyDataSetChanged()
            false
        }
        binding.applyButton.setOnClickListener(ApplyFilterClickListener(2, this))
    }

    private fun initObservers() {
        // The progress bar is touched only while the fragment still has a view.
        if (view != null) {
            binding.progressBar.visibility = View.VISIBLE
        }

        // collectLatest drops a paging snapshot still being submitted once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.products.collectLatest {
                productsAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            productsAdapter
                .loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .drop(1)
                .collectLatest {
                    LogUtils.d(
                        "LOADING_STATE", it
                    )
                    if (it.refresh is LoadState.Loading) {
                        if (view != null) {
                            binding.progressBar.show()
                        }
                    } else if (it.refresh is LoadState.NotLoading) {
                        if (view != null) {
                            binding.progressBar.hide()
                        }
                        // After every finished refresh the grid jumps back to the top and the
                        // empty message shows when no items came back.
                        binding.productListRecyclerView.scrollToPosition(0)
                        if (productsAdapter.itemCount == 0) {
                            binding.emptyLayout.show()
                        } else {
                            binding.emptyLayout.hide()
                        }
                    }
                }
        }

        viewModel.filters.observe(viewLifecycleOwner) {
            LogUtils.d("HERE_11111", it)
            expandableListTitle.clear()
            expandableListDetail.clear()
            // Groups with no items are dropped before indexing, so groups A (empty), B, C become
            // titles [B, C] with detail keys 0 and 1.
            val filteredList = it!!.filter { filter -> filter.items.isNotEmpty() }
            filteredList.forEachIndexed { index, item ->
                expandableListTitle.add(item)
                expandableListDetail[index] = item.items
            }
            expandableListAdapter.notifyDataSetChanged()
        }

        // A null sort value or an empty item list leaves the sort list empty, which is what
        // refreshAll produces by setting sort to null.
        viewModel.sort.observe(viewLifecycleOwner) {
            LogUtils.d("SORT_ITEMS", it)
            sortItems.clear()
            if (it?.items.isNullOrEmpty().not()) {
                sortItems.addAll(it?.items ?: emptyList())
            }
            sortAdapter.notifyDataSetChanged()
        }

        viewModel.loginResult.observe(viewLifecycleOwner) {
            // State 1 shows progress, state 2 carries the response in data, and state 3 hides
            // progress and passes the result on for error logging.
            when (it.status) {
                1 -> if (view != null) {
                    binding.progressBar.show()
                }

                2 -> {
                    if (view != null) {
                        binding.progressBar.hide()
                    }

                    val data = it.data
                    LogUtils.d("isLoggedIn", data?.isSuccess)
                    if (data != null && data.isSuccess) {
                        // The option group appears and the filter and sort buttons get their
                        // listeners only after a successful login check.
                        binding.optionsGroup.show()
                        initListener()
                        LocaleUtils.isLoggedIn = true
                        AppPreferences.getInstance()
                            .save(
                                data.customer_id,
                                "SPPARAM_CUSTOMER_ID"
                            )
                        ApiExecutor.savePreference(data.customer_info, "LOGIN_RESPONSE")
                        if (isFirstTime.not()) {
                            LogUtils.d(
                                "isLoggedIn", "isFirstTime.not"
                            )
                            request()
                        }
                    } else {
                        // On a failed check the stored login response is overwritten, MainActivity
                        // is started anew, the current one is finished and the login screen is
                        // opened.
                        ApiExecutor.savePreference(data?.customer_info, "LOGIN_RESPONSE")
                        ActivityUtils.startActivity(MainActivity::class.java)
                        (requireActivity() as MainActivity).finish()
                        ActivityUtils.startActivity(LoginAndRegisterActivity::class.java)
                    }
                }

                3 -> {
                    if (view != null) {
                        binding.progressBar.hide()
                    }
                    LogUtils.e(it.errorCode, it.errorMessage)
                    it.logRequestError(
                        requireActivity()
                    )
                }
            }
        }
    }

    /**
     * Builds the sort list over the sortItems list itself, so the sort observer only has to refill
     * that list and notify the adapter.
     */
    private fun initSort() {
        val adapter = ItemTypeAdapter(sortItems)
        val itemType = ItemType<FilterItemBinding>(R.layout.item_sort)
        itemType.onBind = { holder ->
            val itemBinding = holder.binding as FilterItemBinding
            val item = itemBinding.mModel!!
            itemBinding.titleTextView.text = item.value
            if (item._isSelected) {
                itemBinding.indicatorTextView.text = "\uf058"
            } else {
                itemBinding.indicatorTextView.text = ""
            }
        }
        itemType.onClick = { holder ->
            val item = (holder.binding as FilterItemBinding).mModel!!
            sortItems.forEach {
                // Every other option is cleared and the clicked one toggled, so at most one sort
                // option is selected and clicking the selected one clears the sort.
                if (it.url_parameter != item.url_parameter) {
                    it._isSelected = false
                } else {
                    it._isSelected = !it._isSelected
                }
            }
            sortAdapter.notifyDataSetChanged()
            binding.applyButton.performClick()
        }
        adapter.types[FilterItemResponse::class.java] = itemType
        binding.sortListRecyclerView.adapter = adapter
        sortAdapter = adapter
    }

    private fun initUI() {
        binding.filterButtonTextView.text = translations.product_list_filter_btn_group_filter
        binding.sortButtonTextView.text = translations.product_list_filter_btn_group_sort
        binding.applyButton.text = translations.product_list_filter_apply_btn
        binding.emptyLayout.text = translations.product_list_product_not_found
    }

    private fun request() {
        if (view != null) {
            binding.progressBar.visibility = View.VISIBLE
        }
        filterRequestHashMap.clear()
        // Only selected children are added; for example, group key "color" with two selected items
        // yields color → [p1, p2].
        expandableListDetail.forEach { (key, itemsList) ->
            val group = expandableListTitle[key]
            val selectedItems = itemsList.filter { it._isSelected }
            selectedItems.forEach { selectedItem ->
                filterRequestHashMap.addToListMap(
                    group.key, selectedItem.url_parameter
                )
            }
        }
        // Any filter values stored under the sort key are dropped so that only the chosen sort
        // option is sent for it; with no sort loaded the key falls back to an empty string.
        val key = viewModel.sort.value?.key ?: ""
        filterRequestHashMap.remove(key)
        val selectedSortItem = sortItems.find { it._isSelected }
        if (selectedSortItem != null) {
            filterRequestHashMap.addToListMap(
                viewModel.sort.value?.key ?: "", selectedSortItem.url_parameter
            )
        }
        // The flattened map replaces the view model's parameters before the channel is signalled,
        // so the next load reads the new selections.
        viewModel.filterParams = filterRequestHashMap.flattenFilters(isFavorites) as HashMap<String, String>
        viewModel.requestChannel.trySend(Unit)
        // A fresh random value is written under this key each call, so the stored value changes
        // every time a request is made.
        viewModel.savedState.set(
            "DUMMY_KEY", UUID.randomUUID().toString()
        )
        if (view != null) {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorites,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Login is checked on every resume, and a successful result is what enables the filter and
        // sort buttons.
        viewModel.isLoggedIn()
        AppPreferences.getInstance()
            .putBoolean("firstopenFilterFavorite", true)
        // The IS_FAVORITE flag is cleared straight after use, so the reset and reload run once per
        // time the flag is set.
        if (AppPreferences.getInstance().preferences.getBoolean("IS_FAVORITE", false)) {
            AppPreferences.getInstance()
                .putBoolean("firstopenFilterFavorite", true)
            refreshAll()
            AppPreferences.getInstance().putBoolean("IS_FAVORITE", false)
            request()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarEnabled(true)
        if (AppConfig.GoogleAnalyticsDisable.not()) {
            Log.e("track_screen", "ProductListScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(
                "screenView", Bundle().apply {
                    putString("screenName", "ProductListScreen")
                }
            )
        }
        // Sets the starting parameters from the selection map, which is still empty on first
        // creation.
        viewModel.filterParams = filterRequestHashMap.flattenFilters(isFavorites) as HashMap<String, String>
        ActivityWindowHelper.hideKeyboard(requireActivity())
        // These calls must stay in this order: the observers use productsAdapter,
        // expandableListAdapter and sortAdapter, which are lateinit and would throw if read before
        // they are set.
        initAdapter()
        initUI()
        initFilter()
        initSort()
        initObservers()
    }

    /**
     * Closes the panel and clears filters, sort options and all parameters, then starts a new
     * login check whose success calls request() because isFirstTime is now false.
     */
    fun refreshAll() {
        hideSortLayouts()
        with(this.viewModel) {
            filters.value = ArrayList()
            sort.value = null
            filterRequestHashMap.clear()
            filterParams.clear()
            isFirstTime = false
            isLoggedIn()
            savedState.set("DUMMY_KEY", UUID.randomUUID().toString())
        }
    }

    /**
     * Runs again on every successful login result, each time replacing the listeners on both
     * buttons.
     */
    fun initListener() {
        with(binding) {
            filterButton.setOnClickListener(DispatchingClickListener(this@FavoritesFragment, 3))
            sortButton.setOnClickListener(ClickDispatcher(5, this@FavoritesFragment))
        }
    }
}
