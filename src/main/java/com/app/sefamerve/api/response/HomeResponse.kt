/*
 * Pairs a Campaign with a DiscoverResponse and does not extend BaseResponse.
 */
package com.app.sefamerve.api.response

data class HomeResponse(
    val campaign: Campaign,
    val discover: DiscoverResponse
)
