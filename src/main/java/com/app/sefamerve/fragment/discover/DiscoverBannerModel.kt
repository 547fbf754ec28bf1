/*
 * One discover banner row: its image URL, its aspect ratio, an optional link and the
 * BannerResponse it was built from.
 */
package com.app.sefamerve.fragment.discover

import com.app.sefamerve.api.response.BannerResponse
import com.app.sefamerve.api.response.LinkResponse

data class DiscoverBannerModel(
    val imageUrl: String,
    val ratio: Double,
    val linkResponse: LinkResponse?,
    val originalBannerModel: BannerResponse?
)
