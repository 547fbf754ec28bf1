/*
 * Wraps a list of banner groups as one immutable value.
 */
package com.app.sefamerve.api.response

data class Campaign(
    val banner_group: List<BannerGroupResponse>
)
