/*
 * Describes one filter option; _isSelected is the only var, defaults to false, and counts in
 * equals and hashCode.
 */
package com.app.sefamerve.api.response

data class FilterItemResponse(
    val row_id: Int,
    val total: Int,
    val url_parameter: String,
    val value: String,
    val value_tr: String,
    var _isSelected: Boolean = false
)
