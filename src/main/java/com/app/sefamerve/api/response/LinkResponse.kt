/*
 * Describes a link target as a path string plus a type string.
 */
package com.app.sefamerve.api.response

data class LinkResponse(
    val path : String,
    val type : String
)
