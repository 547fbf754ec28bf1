/*
 * Holds one product for a combined listing, with its variety, market and discount prices, stock
 * quantity and quantity limit.
 */
package com.app.sefamerve.api.response

/**
 * Unlike ProductCartResponse, variety_id is a String here and link may be null, while every other
 * field is non-null.
 */
data class ProductCombineModel(
    val brand_id: Int,
    val default_category_id: Int,
    val discount_percent: Int,
    val discount_price_float: Double,
    val ga_cart_discount: Int,
    val image: String,
    val instock: Boolean,
    val link: LinkResponse?,
    val manufacturer_id: Int,
    val name: String,
    val options: OptionsResponse,
    val price: String,
    val price_float: Double,
    val price_market: String,
    val product_id: Int,
    val quantity: Int,
    val quantity_limit: QuantityLimitResponse,
    val variety_id: String,
    val variety_name: String,
    val variety_name_tr: String
)
