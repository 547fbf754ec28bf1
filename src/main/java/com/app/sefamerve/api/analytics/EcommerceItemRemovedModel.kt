/*
 * Wraps the removal details in a single remove property, one level deep.
 */
package com.app.sefamerve.api.analytics

data class EcommerceItemRemovedModel(
    val remove: ProductstemRemovedModel
)
