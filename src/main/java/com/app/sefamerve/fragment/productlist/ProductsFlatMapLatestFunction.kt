package com.app.sefamerve.fragment.productlist

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * For each emitted key, emits the flow of a new pager whose paging source is recreated by the view model.
 */
class ProductsFlatMapLatestFunction(
    private val viewModel: ProductListViewModel
) : suspend (FlowCollector<PagingData<ProductListModel>>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<ProductListModel>>, startId: String?) {
        // The initial key is null, so each new pager starts loading from page 1.
        collector.emitAll(Pager(PagingConfig(pageSize = 10, initialLoadSize = 10), null) {
            // Assigned before returning, so viewModel.dataSource always refers to the newest
            // source.
            viewModel.dataSource = PageKeyedProductListPagingSource(
                viewModel.service,
                viewModel.requestHashMap,
                viewModel.filters,
                viewModel.sorts
            )
            viewModel.dataSource
        }.flow)
    }
}
