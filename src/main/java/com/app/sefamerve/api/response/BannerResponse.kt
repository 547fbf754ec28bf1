/*
 * Describes one banner: its ids, image size and ratio, two titles and a link.
 */
package com.app.sefamerve.api.response

data class BannerResponse(
    val banner_id: Int,
    val banner_image_id: Int,
    val height: Int,
    val image: String,
    val link: LinkResponse,
    val ratio: Double,
    val title: String,
    val title_tr: String,
    val width: Int
)
