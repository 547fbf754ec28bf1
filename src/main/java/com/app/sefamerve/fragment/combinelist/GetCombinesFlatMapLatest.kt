/*
 * Builds a fresh Pager with pages of 20, whose sources come from PagingSourceFactory. It then
 * forwards every PagingData the pager emits into the collector, suspending for as long as that
 * collection runs.
 */
package com.app.sefamerve.fragment.combinelist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GetCombinesFlatMapLatest constructor(
    private val viewModel: CombineListViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<PagingData<CombineListModel>>, key: String) {
        val pagedList =
            Pager<String, CombineListModel>(
                PagingConfig(pageSize = 20),
                pagingSourceFactory = PagingSourceFactory(viewModel)
            ).flow

        collector.emitAll(pagedList)
    }
}
