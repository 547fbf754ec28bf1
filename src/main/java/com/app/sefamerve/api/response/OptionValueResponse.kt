/*
 * A product option value whose mutable _isSelected flag defaults to false.
 */
package com.app.sefamerve.api.response

data class OptionValueResponse(
    val option_value_name: String,
    val product_option_value_id: Int,
    val quantity: Int,
    var _isSelected: Boolean = false
)
