package com.app.sefamerve.api.analytics

/**
 * One product as the analytics events describe it; only id is required.
 */
data class ProductAnalyticsModel(
    val id: String,
    val name: String? = null,
    val price: Double? = null,
    val quantity: Long? = null,
    val variant: String? = null,
    val category: String? = null,
    val default_category_id: String? = null,
    val brand: String? = null,
    val image: String? = null,
    val newStatus: Boolean? = null,
    val discount: String? = null,
    val ga_cart_dicount: String? = null,
    val manufacturer_id: String? = null,
    val size_rate: String? = null,
    val stock_quantity: Int? = null,
    val list: String? = null,
    val position: Int? = null,
    val attribute: String? = null
)
