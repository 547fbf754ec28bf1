package com.app.sefamerve.api.response

/**
 * Pairs an integer max and min bound, stored exactly as passed.
 */
data class QuantityLimitResponse(val max:Int, val min:Int)
