/*
 * Wraps an untyped list of items, so callers must cast each element.
 */
package com.app.sefamerve.api.response

data class SubPages(
    val items: List<Any>
)
