/*
 * Wraps a single image URL, held as a plain string.
 */
package com.app.sefamerve.api.response

data class CombineListImageResponse(
    val url: String
)
