/*
 * Gives one model size attribute as a title with its description.
 */
package com.app.sefamerve.api.response

data class ModelSizesAttributeResponse(
    val description : String,
    val title : String
)
