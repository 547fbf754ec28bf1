/*
 * Holds a two-factor reference string; shared fields come from BaseResponse.
 */
package com.app.sefamerve.api.response

data class GetTwoFactorResponse(
        val ref: String
) : BaseResponse() {

}
