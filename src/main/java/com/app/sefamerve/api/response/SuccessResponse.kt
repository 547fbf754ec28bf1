/*
 * Pairs a success code with its message, both held as plain strings.
 */
package com.app.sefamerve.api.response

data class SuccessResponse(
    val success_code: String,
    val success_message: String
)
