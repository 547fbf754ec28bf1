/*
 * Wraps the full list of category items in one object.
 */
package com.app.sefamerve.api.response

data class CategoryResponse(
    val category_items: List<CategoryItemResponse>
)
