package com.app.sefamerve.fragment.combinelist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(
    val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only pass on load states whose refresh has finished
        if ((value as CombinedLoadStates).refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
