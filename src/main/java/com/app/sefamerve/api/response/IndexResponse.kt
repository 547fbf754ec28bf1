/*
 * Bundles category, customer id, home, menus and search data; only category may be null.
 */
package com.app.sefamerve.api.response

data class IndexResponse(
        val category: CategoryResponse?,
        val customer_id: Int,
        val home: HomeResponse,
        val menus: MenusResponse,
        val search: SearchResponse
) : BaseResponse()
