/*
 * Loads combine pages from the service, keyed by the page number as a string and loading only
 * forwards. Each load sends the request through ApiExecutor into a fresh LiveData and suspends
 * until CombinesObserver sees a status 2 or 3 result. It then returns an Error for status 3, or
 * else a Page holding an optional title row followed by one row per combine.
 */
package com.app.sefamerve.fragment.combinelist

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CombinesResponse
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class PageKeyedCombineListPagingSource constructor(
    val service: ServiceInterface
) : PagingSource<String, CombineListModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CombineListModel> {
        // A null or empty key means the first load, page 1. Other keys come only from (page +
        // 1).toString(), so they parse as numbers.
        val page = if (params.key.isNullOrEmpty()) 1 else params.key!!.toInt()
        com.blankj.utilcode.util.LogUtils.d("REQUEST_LOADSIZE", params.loadSize)
        val liveData = MutableLiveData<RequestResult<CombinesResponse>>()

        val responseObserver = Ref.ObjectRef<Observer<RequestResult<CombinesResponse>>>()
        responseObserver.element = ResponseObserver()
        // The request is started before the observer is registered. If a value is already set at
        // that point, observeForever delivers it at once, so the result is not lost.
        val it = suspendCancellableCoroutine<MutableLiveData<RequestResult<CombinesResponse>>> { cancellableContinuation ->
            ApiExecutor.request(liveData) {
                service.getCombines(page) }

            val observer = CombinesObserver<Any>(
                liveData,
                responseObserver,
                cancellableContinuation
            )
            // The ref is set before registering, so the observer passes itself to removeObserver rather than
            // the placeholder.
            responseObserver.element = observer
            liveData.observeForever(observer)
        }

        // The coroutine resumes only after a status 2 or 3 value has been set, so value is present
        // here.
        val requestResult = it.value!!
        val itemList = ArrayList<CombineListModel>()
        // A failed request is a load error, not an empty last page.
        if (requestResult.status == 3) return LoadResult.Error(requestResult.throwable ?: Exception(requestResult.message))

        val data = requestResult.data
        if (data != null) {
            if (requestResult.status == 2 && data.isSuccess) {

                // The title row is only shown on the first page
                if ((page == 1) && data.combines.isNotEmpty()) {
                    data.title.let { title ->
                        if (title.length > 0)
                            itemList.add(
                                CombineListModel(
                                    0,
                                    title
                                )
                            )
                    }
                }

                data.combines.forEach {
                    itemList.add(
                        CombineListModel(
                            1, combineResponseModel = it
                        )
                    )
                }
            }

            // The page is treated as the last one when fewer combines arrive than were asked for.
            // With loadSize 20, 20 combines give nextKey "2" and 12 give null. The first load uses
            // initialLoadSize, which for pageSize 20 defaults to 60. When isSuccess is false, the
            // page is empty, but nextKey still follows the combines count.
            val nextKey = when (data.combines.size < params.loadSize) {
                true -> null
                false -> (page + 1).toString()
            }

            return LoadResult.Page(itemList, prevKey = null, nextKey)
        }

        // With no data, an empty page with no next key ends paging.
        return LoadResult.Page(itemList, prevKey = null, nextKey = null)
    }

    // Pages are only loaded forwards (prevKey is always null), so a refresh starts again at page 1.
    override fun getRefreshKey(state: PagingState<String, CombineListModel>): String? = null
}
