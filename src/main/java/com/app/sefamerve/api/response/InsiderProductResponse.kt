/*
 * Wraps a list of Data items with a success flag, a total count and Types.
 */
package com.app.sefamerve.api.response

data class InsiderProductResponse(
        val data: List<Data>,
        val success: Boolean,
        val total: Int,
        val types: Types
)
