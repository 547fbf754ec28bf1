/*
 * Wraps one ProductModelResponse under the product key of a BaseResponse.
 */
package com.app.sefamerve.api.response

data class ProductResponse(val product: ProductModelResponse) : BaseResponse()
