package com.app.sefamerve.fragment.combinelist

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emitting empty PagingData clears whatever list the adapter is showing.
 */
class MappedPagingCollector(
    val collector: FlowCollector<PagingData<CombineListModel>>
) : FlowCollector<Unit> {

    // Every upstream signal is turned into an empty page set
    override suspend fun emit(value: Unit) {
        collector.emit(PagingData.empty())
    }
}
