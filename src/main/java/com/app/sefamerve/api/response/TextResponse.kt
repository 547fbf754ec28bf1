/*
 * Pairs a text string with a link held as a plain string.
 */
package com.app.sefamerve.api.response

data class TextResponse(
    val link: String,
    val text: String
)
