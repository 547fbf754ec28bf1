package com.app.sefamerve.fragment.productlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards a value downstream only when its load state is of the filtered type.
 */
class FilteringFlowCollector<T : Any>(private val upstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values whose a is not a c_2 are dropped. A value that is not an h_2 throws
        // ClassCastException.
        if ((value as androidx.paging.h_2).a is androidx.paging.p.c_2) {
            upstream.emit(value)
        }
    }
}
