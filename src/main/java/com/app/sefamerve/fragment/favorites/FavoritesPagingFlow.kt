/*
 * Turns each Unit signal from the upstream flow into an empty PagingData, so a signal clears the
 * list shown to the user. Nothing is emitted until the upstream emits, and collection ends when
 * the upstream ends.
 */
package com.app.sefamerve.fragment.favorites

import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesPagingFlow(
    private val upstream: Flow<Unit>,
) : Flow<PagingData<ProductListModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ProductListModel>>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<PagingData<ProductListModel>>,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) = downstream.emit(
            PagingData.empty()
        )
    }
}
