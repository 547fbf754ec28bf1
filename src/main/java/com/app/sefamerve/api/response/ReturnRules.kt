package com.app.sefamerve.api.response

/**
 * Holds a description and title pair, both as non-null Strings.
 */
data class ReturnRules(val description:String,
                       val title:String)
