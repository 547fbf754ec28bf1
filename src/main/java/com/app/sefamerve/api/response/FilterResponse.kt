/*
 * Groups a list of FilterItemResponse options under a key, a label and a type string.
 */
package com.app.sefamerve.api.response

data class FilterResponse(
    val items: List<FilterItemResponse>,
    val key: String,
    val label: String,
    val type: String
)
