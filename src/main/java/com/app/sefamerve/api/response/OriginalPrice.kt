/*
 * Holds one Double price per currency field, seven in all.
 */
package com.app.sefamerve.api.response

data class OriginalPrice(
    val EGP: Double,
    val EUR: Double,
    val GBP: Double,
    val MYR: Double,
    val QAR: Double,
    val TRY: Double,
    val USD: Double
)
