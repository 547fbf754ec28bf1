/*
 * fetch requests one page by calling the source's service with its request map and the fixed
 * pageIndex, suspending until the response returns.
 */
package com.app.sefamerve.fragment.productlist

import com.app.sefamerve.api.response.ProductsResponse

internal class ProductListPageFetchLambda(
    private val source: PageKeyedProductListPagingSource,
    val pageIndex: Int
) {
    suspend fun fetch(): ProductsResponse =
        source.service.getProducts(source.requestHashMap, pageIndex)
}
