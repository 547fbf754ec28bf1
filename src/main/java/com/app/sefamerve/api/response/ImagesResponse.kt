/*
 * Describes an image set: integer height and width, with an optional ratio and optional item list.
 */
package com.app.sefamerve.api.response

data class ImagesResponse(
    val height: Int,
    val items: List<ImagesItemModel>?,
    val ratio: Double?,
    val width: Int
)
