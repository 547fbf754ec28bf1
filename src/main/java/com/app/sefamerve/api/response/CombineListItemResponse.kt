/*
 * Holds one combine entry with its id, images, link and name, compared by value as a data class.
 */
package com.app.sefamerve.api.response

data class CombineListItemResponse(val id: Int,
                                   val images: List<CombineListImageResponse>,
                                   val link: LinkResponse,
                                   val name: String)
