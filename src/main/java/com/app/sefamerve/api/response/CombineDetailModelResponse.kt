/*
 * Describes a combine's title, description and image, plus its list of combines.
 */
package com.app.sefamerve.api.response

data class CombineDetailModelResponse(
    val combines: ArrayList<CombineModelResponse>,
    val description: String,
    val image: String,
    val title: String
)
