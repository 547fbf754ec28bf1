/*
 * Single-field value holding an image as a string.
 */
package com.app.sefamerve.api.request

data class ImageSearchRequest(
    val image: String
)
