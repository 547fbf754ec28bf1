/*
 * Holds one product line as it sits in a cart: its cart key, variety, stock flag, cart discount,
 * options and how many units the cart holds.
 */
package com.app.sefamerve.api.response

/**
 * Price is kept twice, as display text in price and as the number price_float, and no field
 * accepts null.
 */
data class ProductCartResponse(
    val brand_id: Int,
    val cart_discount: CartDiscountResponse,
    val cart_key: String,
    val default_category_id: Int,
    val discount: Int,
    val ga_cart_discount: Int,
    val image: String,
    val instock: Boolean,
    val link: LinkResponse,
    val manufacturer_id: Int,
    val name: String,
    val options: OptionsCartResponse,
    val price: String,
    val price_float: Double,
    val product_id: Int,
    val quantity_in_cart: Long,
    val variety_id: Int,
    val variety_name: String,
    val variety_name_tr: String
)
