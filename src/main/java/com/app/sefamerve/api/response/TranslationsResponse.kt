/*
 * Wraps a single TranslationsModelResponse inside a BaseResponse subclass.
 */
package com.app.sefamerve.api.response

data class TranslationsResponse(
    val translations: TranslationsModelResponse
): BaseResponse()
