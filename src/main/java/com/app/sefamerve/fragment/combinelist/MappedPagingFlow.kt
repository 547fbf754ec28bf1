/*
 * Adapts a Flow<Unit> into a flow of PagingData. Collecting it collects the upstream through
 * MappedPagingCollector, which emits PagingData.empty() for each Unit.
 */
package com.app.sefamerve.fragment.combinelist

import androidx.paging.PagingData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPagingFlow(
    val upstream: Flow<Unit>
) : Flow<PagingData<CombineListModel>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PagingData<CombineListModel>>) {
        // Each collection starts its own upstream collection.
        upstream.collect(MappedPagingCollector(collector))
    }
}

/**
 * Each signal becomes an empty PagingData, which clears the list shown.
 */
fun Flow<Unit>.changeOnLoading(): Flow<PagingData<CombineListModel>> = MappedPagingFlow(this)
