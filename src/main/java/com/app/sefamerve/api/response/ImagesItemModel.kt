/*
 * Holds one image string and a flag marking it as the default.
 */
package com.app.sefamerve.api.response

data class ImagesItemModel(
    val image: String,
    val is_default: Boolean
)
