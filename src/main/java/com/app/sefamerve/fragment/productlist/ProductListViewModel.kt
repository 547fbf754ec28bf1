package com.app.sefamerve.fragment.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import androidx.paging.PagingData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import java.util.UUID

class ProductListViewModel(private val savedStateHandle: SavedStateHandle, val service: ServiceInterface) : ViewModel() {

    /**
     * Reading this before the first pager factory call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataSource: PageKeyedProductListPagingSource

    /**
     * Conflated, so several sends before a receive collapse into one Unit.
     */
    val requestChannel: Channel<Unit> = Channel(Channel.CONFLATED)

    /**
     * Sources created later get a replaced map, while a running source keeps the one it was given.
     */
    var requestHashMap: HashMap<String, String> = HashMap()
    val filters: MutableLiveData<ArrayList<FilterResponse>> = MutableLiveData(ArrayList())
    val sorts: MutableLiveData<FiltersSort> = MutableLiveData()

    init {
        // Runs on every construction, writing a fresh random value under DUMMY_KEY.
        savedStateHandle.set("DUMMY_KEY", UUID.randomUUID().toString())
    }

    /**
     * The list's pages: each signal on requestChannel clears the list, and each new value under
     * DUMMY_KEY starts a new pager whose source reads the current requestHashMap.
     */
    fun productsFlow(): Flow<PagingData<ProductListModel>> = flowOf(
        PagingDataMappingFlow(requestChannel.receiveAsFlow()),
        savedStateHandle.getStateFlow("DUMMY_KEY", "").transformLatest(ProductsFlatMapLatestFunction(this))
    ).flattenMerge(2)

    /**
     * Clears the list and loads it again from page 1 with the current requestHashMap.
     */
    fun requestDataAndPostNotification() {
        requestChannel.trySend(Unit)
        savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
    }
}
