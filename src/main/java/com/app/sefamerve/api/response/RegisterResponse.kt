package com.app.sefamerve.api.response

/**
 * Carries a single Int customer_id and extends BaseResponse, inheriting its members.
 */
data class RegisterResponse(val customer_id:Int) :BaseResponse()
