/*
 * Holds customer details; email is the only nullable field, so every reader must handle it being
 * absent.
 */
package com.app.sefamerve.api.response

data class CustomerInfoResponse(val firstname: String,
                                val id: Int,
                                val lastname: String,
                                val third_id: String,
                                val email: String?,
                                val cskx: String)
