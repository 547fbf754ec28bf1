/*
 * Creates a new PageKeyedFavoritePagingSource each time the Pager asks for one. It passes in the
 * view model's service, filterParams and the filters and sort LiveData as they stand at that call,
 * so a replaced filterParams map reaches only sources created later.
 */
package com.app.sefamerve.fragment.favorites

import com.app.sefamerve.fragment.productlist.PageKeyedFavoritePagingSource

internal class ProductListFactory(private val viewModel: FavoritesViewModel) : () -> PageKeyedFavoritePagingSource {
    override fun invoke(): PageKeyedFavoritePagingSource {
        val service = viewModel.service
        val filterParams = viewModel.filterParams
        val filters = viewModel.filters
        val sort = viewModel.sort
        return PageKeyedFavoritePagingSource(service, filterParams, filters, sort)
    }
}
