/*
 * Defines a value holder that gathers fields, some typed with the api.response classes, into one
 * immutable record. It has no behaviour beyond what a Kotlin data class generates, so callers
 * build it by supplying every constructor argument and then read fields directly.
 */
package com.app.sefamerve.utils

import com.app.sefamerve.api.response.BadgeResponse
import com.app.sefamerve.api.response.ImagesResponse
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.api.response.QuantityLimitResponse

/**
 * Every property is a read-only val, and all except images are non-null, so construction needs a
 * value for each one; only images may be null, and readers must check it. Prices come in pairs
 * such as price and price_float, and nothing here keeps the String and the Double in step.
 * options_summary and sub_products are List<Any>, so their element types go unchecked and callers
 * must cast. The generated equals, hashCode and copy work over all constructor properties.
 */
data class ProductModel (val advise_cart_limit: Int,
                         val advise_discount_percent: Int,
                         val badges: List<BadgeResponse>,
                         val brand_id: Int,
                         val cart_discount_price: String,
                         val cart_discount_price_float: Double,
                         val category_name: String,
                         val category_name_tr: String,
                         val color_hex: String,
                         val date_available: String,
                         val date_start: String,
                         val date_stock_update: String,
                         val default_category_id: Int,
                         val delay_day: Int,
                         val ga_cart_discount: Int,
                         val images: ImagesResponse?,
                         val instock: Boolean,
                         val link: LinkResponse,
                         val manufacturer_id: Int,
                         val max_quantity: Int,
                         val meta_description: String,
                         val meta_keyword: String,
                         val model: String,
                         val name: String,
                         val name_tr: String,
                         val options_summary: List<Any>,
                         val page_type: String,
                         val price: String, val price_float: Double,
                         val price_market: String,
                         val product_id: Int,
                         val product_type: String,
                         val promotion_status: Int,
                         val quantity: Int,
                         val quantity_limit: QuantityLimitResponse,
                         val sort_order: Int,
                         val status: Int,
                         val stock_status_id: Int,
                         val stock_type: Int,
                         val sub_products: List<Any>,
                         val tax_class_id: Int,
                         val tax_rate: Int,
                         val variety_id: Int,
                         val variety_name: String,
                         val variety_name_tr: String)
