/*
 * Sends every PagingData of a new Pager, with pages of 20 and no initial key, to the given
 * collector. Sources come from ProductListFactory, so each source reads the view model's filter
 * state at the moment it is created.
 */
package com.app.sefamerve.fragment.favorites

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FavoritesProductsContinuation(
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<PagingData<ProductListModel>>, favorites: String) {
        val pagingConfig = PagingConfig(pageSize = 20)
        // emitAll suspends for as long as the pager flow runs; under transformLatest it is
        // cancelled when a new key arrives.
        collector.emitAll(Pager(pagingConfig, null, ProductListFactory(viewModel)).flow)
    }
}
