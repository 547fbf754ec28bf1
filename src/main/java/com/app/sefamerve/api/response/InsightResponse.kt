/*
 * Pairs an insight's text value with its link target and a login-required flag.
 */
package com.app.sefamerve.api.response

data class InsightResponse(
    val require_login : Boolean,
    val rest_link : LinkResponse,
    val value : String
)
