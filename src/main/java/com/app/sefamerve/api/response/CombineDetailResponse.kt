/*
 * Pairs a combine detail model with a customer id and extends BaseResponse.
 */
package com.app.sefamerve.api.response

data class CombineDetailResponse(
    val combine: CombineDetailModelResponse,
    val customer_id: Int
):BaseResponse()
