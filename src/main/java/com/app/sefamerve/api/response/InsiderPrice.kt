/*
 * Holds one Double price per currency code, and getPrice chooses among these fields by code.
 */
package com.app.sefamerve.api.response

data class InsiderPrice(
        val EGP: Double,
        val EUR: Double,
        val GBP: Double,
        val MYR: Double,
        val QAR: Double,
        val TRY: Double,
        val USD: Double
)
