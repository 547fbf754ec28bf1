package com.app.sefamerve.api.response

/**
 * Wraps a list of TextResponse entries, and generated equality compares the whole list.
 */
data class RegisterReadedMembershipResponse(val texts: List<TextResponse>)
