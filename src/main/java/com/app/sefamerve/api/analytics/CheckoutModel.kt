/*
 * Groups a numbered checkout step and its option with that step's products.
 */
package com.app.sefamerve.api.analytics

import java.util.ArrayList

data class CheckoutModel(
    val option: String,
    val products: ArrayList<ProductAnalyticsModel>,
    val step: Long
)
