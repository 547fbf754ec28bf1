/*
 * Holds order-level analytics values such as revenue, tax, shipping and coupon, all as strings.
 */
package com.app.sefamerve.api.analytics

data class ActionField(
    val Tax: String,
    val affiliation: String,
    val coupon: String,
    val dimension37: String,
    val id: String,
    val revenue: String,
    val shipping: String
)
