/*
 * Shows a paged, two-column product list for a request URL passed in the arguments, with a filter
 * panel and a sort panel. onViewCreated parses the URL query into baseRequestHashMap and syncs the
 * search text. It then wires the adapters, UI, filters, sort and observers, in that order. The
 * first request uses the URL parameters alone. After that, each apply rebuilds
 * filterRequestHashMap from the selected items, may merge the base parameters, swaps in the chosen
 * sort, flattens the result into viewModel.requestHashMap and asks the view model to reload.
 * Selection lives in the _isSelected flag of the FilterItemResponse objects that the observers
 * copy into lists shared with the adapters.
 */
package com.app.sefamerve.fragment.productlist

import adapter.FilterExpandableListAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.SpacingItemDecoration
import com.app.sefamerve.utils.addToListMap
import com.app.sefamerve.utils.flattenFilters
import com.app.sefamerve.utils.handleLinkClick
import extensions.hide
import extensions.show
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.BaseProductListBinding
import app.databinding.FilterItemBinding
import helpers.ActivityWindowHelper
import preferences.AppPreferences
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import adapter.MultiTypeAdapter
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class ProductListFragment : BaseFragment() {

    companion object {
        /**
         * Argument key for the URL whose query parameters seed every request built by this screen.
         */
        const val PARAM_REQUEST_URL = "PARAM_REQUEST_URL"

        /** The apply click: rebuilds the request from the selected filters and sort, and reloads the list. */
        @JvmStatic
        fun applyFilters(fragment: ProductListFragment, view: View?) {
            // performClick runs the listener set in initFilter, so calling this before
            // onCreateView has set the lateinit binding throws
            // UninitializedPropertyAccessException.
            fragment.binding.applyButton.performClick()
        }

        /** The sort button click: shows the sort list, or closes the panel. */
        @JvmStatic
        fun toggleSortPanel(fragment: ProductListFragment, view: View?) {
            // Runs the listener set in initUI, so the same rule holds: binding must already be
            // inflated.
            fragment.binding.sortButtonLayout.performClick()
        }
    }

    val viewModel: ProductListViewModel by stateViewModel()
    private val translations = App.getTranslations()
    /**
     * Passed to flattenFilters each time the request map is built.
     */
    private var isFavorites: Boolean = false

    lateinit var binding: BaseProductListBinding
    private lateinit var expandableListAdapter: FilterExpandableListAdapter
    private lateinit var sortAdapter: MultiTypeAdapter
    lateinit var productsAdapter: ProductListAdapter

    /**
     * Multi-valued query parameters of the argument URL, for example keyword=[shoe], brand=[a, b].
     */
    private var baseRequestHashMap: HashMap<String, ArrayList<String>> = hashMapOf()
    /**
     * Holds the URL parameters for the first request, then is cleared and rebuilt on every apply.
     */
    private var filterRequestHashMap: HashMap<String, ArrayList<String>> = hashMapOf()
    /**
     * -1 means no group has been expanded yet.
     */
    private var lastExpandedPosition = -1
    /**
     * Index i here matches key i in expandableListDetail; both are refilled together by the
     * filters observer and read together by the child click listener.
     */
    private var expandableListTitle: ArrayList<FilterResponse> = ArrayList()
    private var expandableListDetail: HashMap<Int, List<FilterItemResponse>> = hashMapOf()
    /**
     * Backs sortAdapter directly, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private val sortItems = ArrayList<FilterItemResponse>()
    /**
     * Set from the first keyword value of the URL, or empty when there is none.
     */
    var searchKeyword: String = ""
    /**
     * Reset to true after each apply that skips the merge.
     */
    var mergeBaseParams: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must exist before any init method runs, since each one reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_productlist, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.getInstance().putBoolean("firstopenFilter",true)
        if (!AppConfig.GoogleAnalyticsDisable) {
            Log.e("track_screen", "ProductListScreen")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(com.blankj.utilcode.util.Utils.getApp())
            val bundle = Bundle()
            bundle.putString("screenName", "ProductListScreen")
            firebaseAnalytics.logEvent("screenView", bundle)
        }
        MainActivity.instance.resetSearch()
        ActivityWindowHelper.hideKeyboard(requireActivity())
        // A missing argument parses as an empty Uri, so baseRequestHashMap ends up empty.
        // queryParameterNames yields each name once, and getQueryParameters returns all its
        // decoded values: "?keyword=shoe&brand=a&brand=b" gives keyword=[shoe], brand=[a, b].
        val uriParams = Uri.parse(requireArguments().getString(PARAM_REQUEST_URL, ""))
        baseRequestHashMap = if (uriParams != null) {
            val params = hashMapOf<String, ArrayList<String>>()
            uriParams.queryParameterNames.forEach { key ->
                val value = uriParams.getQueryParameters(key)
                val list = if (params.containsKey(key)) {
                    params[key]!!
                } else {
                    ArrayList()
                }
                list.addAll(value)
                params[key] = list
            }
            params
        } else {
            hashMapOf()
        }
        LogUtils.a("baseRequestHashMap",baseRequestHashMap)


    // Only the first keyword value is used: keyword=[shoe, boot] puts "shoe" in the search field.
    if(!baseRequestHashMap.containsKey("keyword")){
        searchKeyword = ""
        MainActivity.instance.clearSearchText()
        LogUtils.a("baseRequestHashMap","true")
    }else{
       searchKeyword = baseRequestHashMap["keyword"]!!.get(0)
        MainActivity.instance.binding.searchEditText.setText(searchKeyword)
        LogUtils.a("baseRequestHashMap","false")
    }



        // Order matters: the observers started last call notifyDataSetChanged on sortAdapter and
        // expandableListAdapter, and submitData on productsAdapter, so all three lateinit adapters
        // must exist first.
        initAdapter()
        initUI()
        initFilter()
        initSort()
        initObservers()
        // Turns the toolbar off only when the host activity is MainActivity.
        if (requireActivity() is MainActivity) (requireActivity() as MainActivity).setToolbarEnabled(false)
    }

    private fun initAdapter() {
        // View type 2 rows open their banner link; all other rows open their product link. A null
        // product or link makes the click do nothing.
        productsAdapter = ProductListAdapter { position, product, view ->
            LogUtils.a("PRODUCT_CLICKED")
            if (product?.viewType == 2) {
                product.productResponseModel?.banner?.link?.let {
                    handleLinkClick(
                        it,
                        requireActivity() as MainActivity,
                        view.id
                    )
                }
            } else {
                product?.productResponseModel?.product?.link?.let {
                    handleLinkClick(
                        it,
                        requireActivity() as MainActivity,
                        view.id
                    )
                }
            }
        }
        binding.productListRecyclerView.adapter = productsAdapter
        // 4 dp converted to pixels for the gap between grid cells.
        val spanSize = com.blankj.utilcode.util.SizeUtils.dp2px(4f)
        val spacing =
            SpacingItemDecoration(spanSize)
        binding.productListRecyclerView.addItemDecoration(spacing)

        val layoutManager =
            GridLayoutManager(
                requireContext(),
                2
            ).apply {
                // In the two-column grid, view types 0, 2 and 3 span the full row, and type 1
                // takes half, so two type-1 items share a row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemType = productsAdapter.getItemViewType(position)
                        LogUtils.a("itemType", itemType)
                        return when (itemType) {
                            0, 2, 3 -> 2
                            1 -> 1
                            else -> -1
                        }
                    }

                }
            }
        binding.productListRecyclerView.layoutManager = layoutManager

    }

    private fun initFilter() {
        expandableListAdapter = FilterExpandableListAdapter(
            requireActivity(),
            expandableListTitle,
            expandableListDetail
        )
        binding.filtersListView.setAdapter(expandableListAdapter)
        // Keeps one group open at a time: with group 1 open, expanding group 3 collapses 1 and
        // records 3.
        binding.filtersListView.setOnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                binding.filtersListView.collapseGroup(
                    lastExpandedPosition
                )
            }
            lastExpandedPosition = groupPosition
        }

        // Only changes local selection; nothing is requested until apply. In a "single_choice"
        // group, siblings with a different value are cleared first, then the tapped child is
        // toggled. So tapping the selected child again leaves none selected. Returning false
        // reports the click as not handled.
        binding.filtersListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            LogUtils.a("CLICKED", groupPosition, childPosition)
            val parentTitle = expandableListTitle[groupPosition]
            val child = expandableListDetail[groupPosition]!![childPosition]
            if (parentTitle.type == "single_choice") expandableListDetail[groupPosition]?.forEach {
                if (child.value != it.value) it._isSelected = (
                    false
                )
            }
            LogUtils.a("CHILD ${child.value} ${child._isSelected}", !child._isSelected)
            child._isSelected = !child._isSelected
            expandableListAdapter.notifyDataSetChanged()

            false
        }

        // Each selected item adds its url_parameter under its group's key. Selecting red and blue
        // in a group keyed color gives color=[red, blue].
        binding.applyButton.setOnClickListener {
            filterRequestHashMap.clear()
            expandableListDetail.forEach { (index, list) ->

                val title = expandableListTitle[index]
                list
                    .filter { it._isSelected }
                    .forEach { filterItem ->
                        filterRequestHashMap.addToListMap(
                            title.key,
                            filterItem.url_parameter
                        )
                    }
            }

            // Looks for overlap between the incoming URL values and the selected filter values,
            // by substring in either direction. If a base value "shoes" and a selected "shoes-red"
            // contain one another, mergeBaseParams becomes false and the base parameters are not merged.
            for (baseKey in baseRequestHashMap.keys) {
                // Every base key is checked against every filter key, not only matching keys, so
                // one overlap anywhere blocks the whole merge.
                for (filterKey in filterRequestHashMap.keys) {
                    val baseValues = baseRequestHashMap.get(baseKey)
                    baseValues?.forEach { item ->
                        val filterValues = filterRequestHashMap.get(filterKey)
                        filterValues?.forEach { filterValue ->
                            if (item.contains(filterValue)) {
                                mergeBaseParams = false
                                LogUtils.a("sasasaszasa", "false")
                            }
                            if (filterValue.contains(item)) {
                                mergeBaseParams = false
                                LogUtils.a("sasasaszasa", "false")
                            }
                        }
                    }
                }
            }
            LogUtils.a("sasasaszasa", filterRequestHashMap)
            // Base entries are added for keys the filters don't hold. mergeBaseParams is reset to true when
            // the merge is skipped, so the next apply starts the check afresh.
            if (mergeBaseParams) filterRequestHashMap += baseRequestHashMap - filterRequestHashMap.keys
            else mergeBaseParams = true
            LogUtils.a("sasasaszasa", baseRequestHashMap)
            LogUtils.a("sasasaszasa", filterRequestHashMap)
            // Any sort value from the URL or the filters is dropped, and only the sort row
            // selected now, if any, is put back under the sort key from viewModel.sorts.
            filterRequestHashMap.remove(viewModel.sorts.value?.key ?: "")
            sortItems
                .firstOrNull { it._isSelected }
                ?.let { sortItem ->
                    filterRequestHashMap.addToListMap(
                        viewModel.sorts.value?.key ?: "",
                        sortItem.url_parameter
                    )
                }
            // The cast assumes flattenFilters returns a HashMap; any other Map type would throw
            // ClassCastException here.
            viewModel.requestHashMap = filterRequestHashMap.flattenFilters(isFavorites) as HashMap<String, String>
            // As on the first request: page_num from the URL would be sent twice (the pager adds its own).
            viewModel.requestHashMap.remove("page_num")

            // The rebuilt requestHashMap must be in place before this call, since the reload goes
            // through it.
            viewModel.requestDataAndPostNotification()

            // Closes the panel after every apply, including one triggered by a sort tap.
            hideSortLayouts()
            LogUtils.a("filterRequestHashMap", filterRequestHashMap)
        }
    }

    private fun initObservers() {
        // Builds the first request from the URL parameters only, with no filter or sort selection.
        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            filterRequestHashMap.putAll(baseRequestHashMap)
            viewModel.requestHashMap = filterRequestHashMap.flattenFilters(isFavorites) as HashMap<String, String>
            viewModel.requestHashMap.remove("page_num")
            viewModel.productsFlow().collectLatest {
                productsAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy on refresh ignores append-only updates, so the scroll to the
            // top happens once per finished refresh. It repeats 500 ms later on the main looper.
            productsAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.productListRecyclerView.scrollToPosition(
                        0
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.productListRecyclerView.scrollToPosition(0)
                    }, 500)
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The progress bar shows only while a refresh is Loading; NotLoading and Error both
            // hide it.
            productsAdapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.Loading) {
                    // The collectors run on the view's lifecycle scope, which ends with the
                    // view. The view check keeps binding from being touched after the view is
                    // gone.
                    view?.let {
                        binding.progressBar.show()
                    }
                } else {
                    view?.let {
                        binding.progressBar.hide()
                    }
                }
            }
        }


        with(viewModel) {
            // Groups with no items are dropped and the rest are renumbered. [color(3), size(0),
            // brand(2)] gives titles [color, brand] and detail {0: color items, 1: brand items}.
            // The button dims only when the whole list is empty.
            filters.observe(viewLifecycleOwner) { filters ->
                expandableListTitle.clear()
                expandableListDetail.clear()
                filters.filter { it.items.isNotEmpty() }.forEachIndexed { index, data ->
                    expandableListTitle.add(data)
                    expandableListDetail[index] = data.items
                }
                LogUtils.a("sadasdsadasd", filters)
                if (filters.isEmpty()) binding.filterButtonTextView.alpha = 0.3f
                else binding.filterButtonTextView.alpha = 1f
                expandableListAdapter.notifyDataSetChanged()
            }
            sorts.observe(viewLifecycleOwner) { filters ->
                if (filters.items != null && filters.items?.isNotEmpty() == true) {
                    sortItems.clear()
                    sortItems.addAll(filters.items!!)
                    LogUtils.a("sadasdsadasd", filters)
                    binding.sortButtonTextView.alpha = 1f
                    sortAdapter.notifyDataSetChanged()
                } else {
                    binding.sortButtonTextView.alpha = 0.3f
                }
            }
        }
    }

    private fun initSort() {
        // The adapter shares the sortItems list itself, so the sorts observer's clear and addAll
        // show up here.
        sortAdapter = MultiTypeAdapter(sortItems)
        // Tapping a row clears every other row and toggles the tapped one, so a second tap clears
        // the sort. The tap then applies at once through the apply button, with the current filter
        // selection as well.
        sortAdapter.setBinder<FilterItemBinding, FilterItemResponse>(
            R.layout.item_sort,
            onBind = { main ->
                val itemBinding = main.binding
                val item = itemBinding.mModel!!
                itemBinding.titleTextView.text = item.value
                if (item._isSelected) itemBinding.indicatorTextView.text = "\uf058"
                else itemBinding.indicatorTextView.text = ""
            },
            onClick = {
                val selectedItem = it.binding.mModel!!
                sortItems.forEach { filterItem ->
                    if (filterItem.url_parameter != selectedItem.url_parameter) filterItem._isSelected = (
                        false
                    )
                    else filterItem._isSelected = !filterItem._isSelected
                }
                sortAdapter.notifyDataSetChanged()
                binding.applyButton.performClick()
            }
        )
        binding.sortListRecyclerView.adapter = sortAdapter
    }

    private fun initUI() {
        with(translations) {
            // Button and empty-state labels come from the app's translations, not from layout
            // resources.
            binding.filterButtonTextView.text = product_list_filter_btn_group_filter
            binding.sortButtonTextView.text = product_list_filter_btn_group_sort
            binding.applyButton.text = product_list_filter_apply_btn
            binding.emptyTextView.text = product_list_product_not_found
        }

        binding.filterButtonLayout.setOnClickListener {
            // Closes the panel when there are no filter groups or the filter list is already open.
            // Otherwise it switches to the filter list, even from the sort list.
            if (expandableListTitle.isEmpty() || expandableListDetail.isEmpty() || binding.filtersListView.visibility == View.VISIBLE) hideSortLayouts()
            else {
                binding.applyButton.show()
                binding.filterAndSortLayout.show()
                binding.sortListRecyclerView.hide()
                binding.filtersListView.show()
                binding.filterImageView.setImageResource(R.drawable.ic_filter_selected)
                binding.sortImageView.setImageResource(R.drawable.ic_sort)
            }
        }
        binding.sortButtonLayout.setOnClickListener {
            if (sortItems.isEmpty() || binding.sortListRecyclerView.visibility == View.VISIBLE) {
                hideSortLayouts()
                return@setOnClickListener
            }
            // The apply button is hidden for sorting, since a sort tap applies on its own.
            binding.applyButton.hide()
            binding.filterAndSortLayout.show()
            binding.sortListRecyclerView.show()
            binding.filtersListView.hide()
            binding.filterImageView.setImageResource(R.drawable.ic_filter)
            binding.sortImageView.setImageResource(R.drawable.ic_sort_selected)
        }
    }

    /**
     * Hides both lists and resets both icons. The apply button's visibility is left as it was.
     */
    private fun hideSortLayouts() {
        binding.filterAndSortLayout.hide()
        binding.sortListRecyclerView.hide()
        binding.filtersListView.hide()
        binding.filterImageView.setImageResource(R.drawable.ic_filter)
        binding.sortImageView.setImageResource(R.drawable.ic_sort)
    }
}
