/*
 * Carries three strings: an error code, a field and a message.
 */
package com.app.sefamerve.api.response

data class ErrorResponse(
    val error_code: String,
    val error_field: String,
    val error_message: String
)
