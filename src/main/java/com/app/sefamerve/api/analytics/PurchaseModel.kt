/*
 * Groups an order id, revenue, an iscm string and ecommerce details into one value.
 */
package com.app.sefamerve.api.analytics

data class PurchaseModel(
    val ecommerce: EcommercePurchaseModel,
    val iscm: String,
    val orderId: String,
    val revenue: Double
)
