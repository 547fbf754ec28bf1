/*
 * Holds a cart discount's percent, title, and price as text and as a number.
 */
package com.app.sefamerve.api.response

data class CartDiscountResponse(
    val discount_percent: Int,
    val discount_price: String,
    val discount_price_float: Double,
    val title: String
)
