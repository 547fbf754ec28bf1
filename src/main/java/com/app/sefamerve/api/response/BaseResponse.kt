/*
 * Common fields inherited by responses, which default to failure: result false, status -1 and
 * empty lists.
 */
package com.app.sefamerve.api.response

abstract class BaseResponse(
    val result: Boolean = false,
    val status: Int = -1,
    val success: List<SuccessResponse> = arrayListOf(),
    val errors: List<ErrorResponse> = arrayListOf()
) {
    /**
     * Reads only result, so status has no effect on it.
     */
    val isSuccess: Boolean
        get() = this.result
}
