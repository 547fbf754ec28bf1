/*
 * Wraps a single DeliveryDatesAttributes value holding a start and end date.
 */
package com.app.sefamerve.api.response

data class DeliveryDates(
    val delivery_dates_attributes: DeliveryDatesAttributes
)
