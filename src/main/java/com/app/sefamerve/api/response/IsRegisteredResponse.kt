/*
 * Carries a single registration flag and extends BaseResponse, as LoginResponse also does.
 */
package com.app.sefamerve.api.response

data class IsRegisteredResponse(
    val is_registered : Boolean
) : BaseResponse()
