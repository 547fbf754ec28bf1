/*
 * Holds one integer customer_id, with shared fields inherited from BaseResponse.
 */
package com.app.sefamerve.api.response

data class GuestRegisterResponse(
    val customer_id: Int
) : BaseResponse() {
}
