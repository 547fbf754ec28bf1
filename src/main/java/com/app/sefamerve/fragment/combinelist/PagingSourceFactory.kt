/*
 * Each call creates a new paging source and stores it in viewModel.dataSource, so dataSource
 * always refers to the newest source.
 */
package com.app.sefamerve.fragment.combinelist

class PagingSourceFactory(
    private val viewModel: CombineListViewModel,
) : Function0<PageKeyedCombineListPagingSource> {
    override fun invoke(): PageKeyedCombineListPagingSource {
        return PageKeyedCombineListPagingSource(viewModel.service).also { source ->
            viewModel.dataSource = source
        }
    }

}
