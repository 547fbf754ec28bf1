/*
 * Describes a category banner by its id, image and ratio value.
 */
package com.app.sefamerve.api.response

data class CategoryBannerResponse(
    val banner_id: Int,
    val image: String,
    val ratio: Double
)
