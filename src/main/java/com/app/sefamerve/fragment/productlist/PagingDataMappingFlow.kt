/*
 * Turns each Unit signal from the upstream flow into an empty PagingData by wrapping the
 * downstream collector in PagingDataMappingCollector.
 */
package com.app.sefamerve.fragment.productlist

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagingDataMappingFlow(private val upstream: Flow<Unit>) : Flow<PagingData<ProductListModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ProductListModel>>) {
        upstream.collect(PagingDataMappingCollector(collector))
    }
}
