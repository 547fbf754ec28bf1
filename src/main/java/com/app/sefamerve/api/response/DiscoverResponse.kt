/*
 * Holds a list of BannerGroupResponse entries under banner_group.
 */
package com.app.sefamerve.api.response

data class DiscoverResponse(
    val banner_group: List<BannerGroupResponse>
)
