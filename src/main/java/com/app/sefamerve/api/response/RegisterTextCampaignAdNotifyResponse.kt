package com.app.sefamerve.api.response

/**
 * Wraps a TextResponse list, and the generated copy() can replace it.
 */
data class RegisterTextCampaignAdNotifyResponse(
    val texts: List<TextResponse>
)
