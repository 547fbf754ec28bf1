package com.app.sefamerve.fragment.productlist

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that emits an empty PagingData downstream for each value it receives.
 */
class PagingDataMappingCollector(
    private val downstream: FlowCollector<PagingData<ProductListModel>>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The Unit value is ignored, and each emission replaces the list with an empty one.
        downstream.emit(PagingData.empty())
    }
}
