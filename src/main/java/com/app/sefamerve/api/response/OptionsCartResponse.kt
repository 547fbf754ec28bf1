/*
 * Pairs a cart option's fields with its OptionValueCartResponse list; only option_name is
 * nullable.
 */
package com.app.sefamerve.api.response

data class OptionsCartResponse(
    val option_id: Int,
    val option_name: String?,
    val option_values: List<OptionValueCartResponse>,
    val product_option_id: Int,
    val required: Int,
    val sort_order: Int,
    val type: String
)
