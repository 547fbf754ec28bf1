/*
 * Holds one related product's name, image, colour hex string and LinkResponse link.
 */
package com.app.sefamerve.api.response

data class SimilarProduct(
    val color_hex: String,
    val image: String,
    val link: LinkResponse,
    val name: String
)
