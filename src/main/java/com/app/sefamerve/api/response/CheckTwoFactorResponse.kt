/*
 * Carries a two-factor check's boolean result and extends BaseResponse.
 */
package com.app.sefamerve.api.response

data class CheckTwoFactorResponse(
    val two_factor_result:Boolean
):BaseResponse()
