/*
 * Flat value of badge display fields, including a visibility flag and position.
 */
package com.app.sefamerve.api.response

data class BadgeResponse(
    val image: String,
    val is_visible: Boolean,
    val position: String,
    val price: String,
    val title: String,
    val type: String
)
