@file:JvmName("InsiderProductResponseKt")

package com.app.sefamerve.api.response

// Formats the price for the given currency; "TRY" is shown as "TL", unknown codes give 0.00
fun InsiderPrice.getPrice(currencyCode: String): String {
    var code = currencyCode
    val doubleValue = when (currencyCode) {
        "USD" -> USD
        "EUR" -> EUR
        "TRY" -> {
            code = "TL"
            TRY
        }
        "GBP" -> GBP
        "QAR" -> QAR
        "EGP" -> EGP
        "MYR" -> MYR
        else -> 0.0
    }
    // The default locale picks the decimal mark, so TRY 12.5 gives "12.50 TL" and unknown "JPY"
    // gives "0.00 JPY".
    return String.format("%.2f $code", doubleValue)
}
