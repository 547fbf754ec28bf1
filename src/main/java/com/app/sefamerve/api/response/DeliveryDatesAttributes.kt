/*
 * Holds a delivery window's start and end as plain, unparsed strings.
 */
package com.app.sefamerve.api.response

data class DeliveryDatesAttributes(
    val date_end: String,
    val date_start: String
)
