package com.app.sefamerve.api.response

/**
 * Describes one related product, with price and price_market kept as Strings, so no numeric
 * parsing happens here.
 */
data class RelatedProductResponse(val image:String,
                                  val link:LinkResponse,
                                  val name:String,
                                  val price:String,
                                  val price_market:String)
