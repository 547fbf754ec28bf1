package com.app.sefamerve.fragment.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.SfmAnalytics
import com.blankj.utilcode.util.LogUtils
import helpers.ApiExecutor.request
import kotlinx.coroutines.suspendCancellableCoroutine
import preferences.AppPreferences
import kotlin.jvm.internal.Ref

class PageKeyedProductListPagingSource(
    val service: ServiceInterface,
    val requestHashMap: HashMap<String, String>,
    private val filters: MutableLiveData<ArrayList<FilterResponse>>,
    private val sorts: MutableLiveData<FiltersSort>
) : PagingSource<String, ProductListModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProductListModel> {
        // Keys come only from the nextKey built below, so a non-empty key always parses as an
        // integer.
        val loadKey = params.key

        // Start refresh at page 1 if undefined.
        val nextPageNumber = if (loadKey.isNullOrEmpty()) 1 else loadKey.toInt()
        LogUtils.d("REQUEST_LOADSIZE", params.loadSize)
        LogUtils.d("REQUEST_HASHMAP", requestHashMap)

        val response = MutableLiveData<com.murgupluoglu.request.RequestResult<ProductsResponse>>()
        // Holds the observer, so it can remove itself once the request has finished.
        val observer = Ref.ObjectRef<Observer<com.murgupluoglu.request.RequestResult<ProductsResponse>>>()
        observer.element = ResultDiscardingObserver()
        // Suspend until the request live data emits a value.
        val result = suspendCancellableCoroutine<MutableLiveData<com.murgupluoglu.request.RequestResult<ProductsResponse>>> { continuation ->
            response.request { ProductListPageFetchLambda(this, nextPageNumber).fetch() }
            // Resumes on the finished (2) or failed (3) value only, not on the loading value (1).
            observer.element = ProductListResponseObserver(response, observer, continuation)
            response.observeForever(observer.element)
        }
        // A null value or one whose status equals 3 falls through to the empty page at the end.
        result.value?.takeIf { it.status != 3 }?.let { requestResult ->
            val data = ArrayList<ProductListModel>()
            requestResult.data!!.let {
                if (requestResult.status == 2 && it.isSuccess) {
                    SfmAnalytics.logViewItemList(it)
                    EventCollector.trackProductList(pageNumber = nextPageNumber.toString(), response = it)

                    // The flag is cleared here, so filters, sorts and the title row are set only
                    // on page 1 of the first load after the flag was set.
                    if (nextPageNumber == 1 && AppPreferences.getInstance().preferences.getBoolean("firstopenFilter", false)) {
                        AppPreferences.getInstance().putBoolean("firstopenFilter", false)
                        filters.value = it.filters
                        sorts.value = it.filters_sort
                        // The title row (type 0) is added only when there are items and the title
                        // is non-empty.
                        if (it.items.isNotEmpty() && it.title.isNotEmpty()) {
                            data.add(ProductListModel(0, it.title, null))
                        }
                    }

                    // Item types other than "banner" and "product" are dropped, so data can be
                    // shorter than items.
                    it.items.forEach { model ->
                        when (model.item_type) {
                            "banner" -> data.add(ProductListModel(2, "", model))
                            "product" -> data.add(ProductListModel(1, "", model))
                        }
                    }
                    LogUtils.d("RESPONSE_ITEM_SIZE", it.items.size)
                }

                // && binds tighter than ||. A type 3 row is appended to any short page after page
                // 1, and to page 1 only if it is non-empty. With loadSize 20, page 2 with 12 rows
                // gets the extra row.
                if (nextPageNumber != 1 && data.size < params.loadSize || nextPageNumber == 1 && data.size > 0 && data.size < params.loadSize) {
                    data.add(ProductListModel(3, "", null))
                }

                // nextKey counts raw items, not data rows. With loadSize 20, page 3 with 20 items
                // gives nextKey "4", and 19 items ends paging.
                return LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = if (it.items.size < params.loadSize) null // no more data
                    else {
                        (nextPageNumber + 1).toString()
                    }
                )
            }
        }
        // No result or still loading: return an empty page.
        return LoadResult.Page(data = ArrayList(), prevKey = null, nextKey = null)
    }

    // Pages are only loaded forwards (prevKey is always null), so a refresh starts again at page 1.
    override fun getRefreshKey(state: PagingState<String, ProductListModel>): String? = null
}
