/*
 * Holds product_ids and photo_class as nullable strings, on top of BaseResponse.
 */
package com.app.sefamerve.api.response

data class ImageSearchResponse(
        val product_ids: String?,
        val photo_class: String?
) : BaseResponse() {
}
