/*
 * Loads one page of favorite products for Paging 3, keyed by the page number as a string. The
 * request runs through ApiExecutor into a LiveData. The coroutine suspends until
 * FavoriteProductsResponseObserver sees a finished or failed status. A successful response is sent
 * to analytics and may publish filters and sorts on page 1. Its items are then mapped to rows:
 * view type 0 for a title, 1 for products, 2 for banners and 3 for a trailing footer. Pages only
 * move forward.
 */
package com.app.sefamerve.fragment.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.SfmAnalytics
import com.murgupluoglu.request.RequestResult
import kotlinx.coroutines.suspendCancellableCoroutine
import preferences.AppPreferences
import helpers.ApiExecutor
import kotlin.jvm.internal.Ref

class PageKeyedFavoritePagingSource(
    val service: ServiceInterface,
    val requestHashMap: HashMap<String, String>,
    val filters: MutableLiveData<ArrayList<FilterResponse>>,
    val sorts: MutableLiveData<FiltersSort>
) : PagingSource<String, ProductListModel>() {

    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, ProductListModel> {
        // A null or empty key means the initial load, so page 1. Any other key must be a decimal
        // string, as produced by nextKey below, or parseInt throws.
        val pageNumber =
            if (params.key.isNullOrEmpty()) 1 else Integer.parseInt(requireNotNull(params.key))

        com.blankj.utilcode.util.LogUtils.d("REQUEST_LOADSIZE", params.loadSize)
        com.blankj.utilcode.util.LogUtils.d("REQUEST_HASHMAP", requestHashMap)

        val liveData = MutableLiveData<RequestResult<ProductsResponse>>()
        val observerRef = Ref.ObjectRef<Observer<RequestResult<ProductsResponse>>>()
        // Placeholder that keeps the reference non-null until the real observer is built inside
        // the suspend block.
        observerRef.element = ResultIgnoringObserver()
        // The block runs at once, starts the request and registers the observer; the coroutine
        // resumes only when the observer sees status 2 or 3.
        val requestResult = suspendCancellableCoroutine<MutableLiveData<RequestResult<ProductsResponse>>> {
            ApiExecutor.execute(liveData) {
                service.getProducts(requestHashMap, pageNumber)
            }

            val observer = FavoriteProductsResponseObserver(liveData, observerRef, it)
            // This must be stored before observeForever. The observer removes whatever observerRef
            // holds when it fires, and that can happen during registration if a terminal value is
            // already set.
            observerRef.element = observer

            liveData.observeForever(observer)
        }?.value
        // Status 3 means the request failed
        if (requestResult == null || requestResult.status == 3) {
            val emptyList = ArrayList<ProductListModel>()
            return LoadResult.Page(emptyList, null, null)
        }


        var responseRequestResult: ProductsResponse = requestResult.data!!

        var list = mutableListOf<ProductListModel>()
        // Status 2 means the request succeeded
        if (requestResult.status == 2) {
            if (responseRequestResult.isSuccess) {
                SfmAnalytics.logViewItemList(responseRequestResult)

                EventCollector.trackProductList(pageNumber.toString(), responseRequestResult)

                if (pageNumber == 1) {
                    // The flag is read and cleared together, so filters, sorts and the title row
                    // are published only on the first page-1 load after the flag was set true.
                    if (AppPreferences.getInstance().preferences
                            .getBoolean("firstopenFilterFavorite", false)
                    ) {
                        AppPreferences.getInstance()
                            .putBoolean("firstopenFilterFavorite", false)
                        filters.value = responseRequestResult.filters
                        sorts.value = responseRequestResult.filters_sort

                        // The title row needs at least one item and a non-empty title.
                        if (responseRequestResult.items.isNotEmpty() && responseRequestResult.title.length > 0)
                            list.add(
                                ProductListModel(
                                    viewType = 0,
                                    pageTitle = responseRequestResult.title
                                )
                            )
                    }
                }

                // Items whose item_type is neither product nor banner are dropped, so list can be
                // shorter than items.
                for (model in responseRequestResult.items) {
                    when (model.item_type) {
                        "product" -> {
                            list.add(
                                ProductListModel(
                                    viewType = 1,
                                    productResponseModel = model
                                )
                            )

                        }
                        "banner" -> {
                            list.add(
                                ProductListModel(
                                    viewType = 2,
                                    productResponseModel = model
                                )
                            )

                        }
                    }
                }
                com.blankj.utilcode.util.LogUtils.d("RESPONSE_ITEM_SIZE", responseRequestResult.items.size)
            }
        }
        // Adds a footer row when the page is short. For example, with loadSize 20, page 2 with 15
        // rows gets a footer, while page 1 with 0 rows or with 20 rows gets none.
        if ((pageNumber != 1 && list.size < params.loadSize) || (pageNumber == 1 && list.size > 0 && list.size < params.loadSize))
            list.add(
                ProductListModel(
                    viewType = 3,
                )
            )
        // nextKey counts raw items, not mapped rows, even when isSuccess is false. On page 2 with
        // loadSize 20, 20 items give key "3" and 19 items end paging.
        return LoadResult.Page(
            data = list,
            prevKey = null,
            nextKey = if (responseRequestResult.items.size >= params.loadSize) (pageNumber + 1).toString() else null
        )
    }

    // Pages are only loaded forwards (prevKey is always null), so a refresh starts again at page 1.
    override fun getRefreshKey(state: PagingState<String, ProductListModel>): String? = null
}
