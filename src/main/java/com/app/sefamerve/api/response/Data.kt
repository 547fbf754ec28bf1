/*
 * Describes one item by its categories, discount, image URL, stock count, id, locale, name,
 * original price and price.
 */
package com.app.sefamerve.api.response

data class Data(val category: List<String>,
                val discount: Discount,
                val image_url: String,
                val in_stock: Int,
                val item_id: String,
                val locale: String,
                val name: String,
                val original_price: OriginalPrice,
                val price: InsiderPrice)
