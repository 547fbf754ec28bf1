/*
 * Describes one child category entry by its id, name and link.
 */
package com.app.sefamerve.api.response

data class CategoryChildResponse(
    val child_id: Int,
    val link: LinkResponse,
    val name: String
)
