/*
 * Groups a named category with its banner and child entries.
 */
package com.app.sefamerve.api.response

data class CategoryItemResponse(
    val banner: CategoryBannerResponse,
    val childs: List<CategoryChildResponse>,
    val name: String
)
