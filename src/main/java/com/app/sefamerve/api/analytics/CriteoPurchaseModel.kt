/*
 * Carries an account, an email and an item list for a purchase report.
 */
package com.app.sefamerve.api.analytics

data class CriteoPurchaseModel(
    val account: String,
    val email: String,
    val items: List<Item>
)
