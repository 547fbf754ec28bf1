/*
 * Holds one integer field, tpop, compared by value as a data class.
 */
package com.app.sefamerve.api.response

data class Types(
    val tpop: Int
)
