/*
 * Pairs one attribute name with its list of possible values.
 */
package com.app.sefamerve.api.response

data class AttributeResponse(
    val attribute_name: String,
    val attribute_values: List<AttributeValue>
)
