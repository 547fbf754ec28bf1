package com.app.sefamerve.api.response

/**
 * Wraps RelatedProductResponse items in one object, keeping the list's order.
 */
data class RelatedProductResponseList(val list:List<RelatedProductResponse>)
