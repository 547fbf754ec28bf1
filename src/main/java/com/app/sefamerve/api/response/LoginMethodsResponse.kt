/*
 * Holds one on/off flag for each of five login methods.
 */
package com.app.sefamerve.api.response

data class LoginMethodsResponse(
    val email : Boolean,
    val facebook : Boolean,
    val guest : Boolean,
    val tel : Boolean,
    val whatsapp : Boolean
)
