package com.app.sefamerve.api.analytics

import java.util.ArrayList

/** The purchase block of an e-commerce event: the order's action field and its products. */
data class EcommercePurchaseModel(
    val actionField: ActionField,
    val products: ArrayList<ProductAnalyticsModel>
)

/** The products of a remove-from-cart event. */
data class ProductstemRemovedModel(
    val products: ArrayList<ProductAnalyticsModel>
)

/** One purchased line of a CriteoPurchaseModel. */
data class Item(
    val id: String,
    val price: Double,
    val quantity: Int
)
