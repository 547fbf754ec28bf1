/*
 * Holds two non-null image strings, full and thumb.
 */
package com.app.sefamerve.api.response

data class ImageResponse(
        val full: String,
        val thumb: String
)
