/*
 * Holds a cart's totals, customer id, link and product lines.
 */
package com.app.sefamerve.api.response

data class CartResponse(
    val cart_total: String,
    val cart_total_float: Double,
    val customer_id: Int,
    val link: LinkResponse,
    val products: List<ProductCartResponse>?,
    val total_quantity_in_cart: Int
) : BaseResponse()
