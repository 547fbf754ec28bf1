/*
 * Name plus description, where toString returns only the name, so printing shows just that.
 */
package com.app.sefamerve.api.response

data class AttributeValue(
    val attribute_value_name: String,
    val description: String
) {
    override fun toString(): String {
        return attribute_value_name
    }
}
