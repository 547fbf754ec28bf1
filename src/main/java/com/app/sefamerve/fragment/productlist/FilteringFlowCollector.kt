package com.app.sefamerve.fragment.productlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards a value downstream only when its load state is of the filtered type.
 */
class FilteringFlowCollector<T : Any>(private val upstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values whose refresh is not NotLoading are dropped. A value that is not a CombinedLoadStates throws
        // ClassCastException.
        if ((value as androidx.paging.CombinedLoadStates).refresh is androidx.paging.LoadState.NotLoading) {
            upstream.emit(value)
        }
    }
}
