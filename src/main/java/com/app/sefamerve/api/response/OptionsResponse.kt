/*
 * Maps a product option id to a nullable list of values.
 */
package com.app.sefamerve.api.response

data class OptionsResponse(
    val option_values: List<OptionValueResponse>?,
    val product_option_id: Int
)
