/*
 * Groups banners under one title, type and content ratio.
 */
package com.app.sefamerve.api.response

data class BannerGroupResponse(
    val banners: List<BannerResponse>,
    val content_ratio: Double,
    val title: String,
    val type: String
)
