/*
 * Returns the customer id with its info and extends BaseResponse.
 */
package com.app.sefamerve.api.response

data class LoginResponse(
    val customer_id : Int,
    val customer_info : CustomerInfoResponse
) : BaseResponse()
