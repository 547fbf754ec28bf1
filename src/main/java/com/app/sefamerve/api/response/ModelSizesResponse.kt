/*
 * Wraps the list of model size attributes, each a title with a description.
 */
package com.app.sefamerve.api.response

data class ModelSizesResponse(
    val model_sizes_attributes : List<ModelSizesAttributeResponse>
)
