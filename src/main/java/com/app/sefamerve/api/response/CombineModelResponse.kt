/*
 * Wraps the list of ProductCombineModel items that make up one combine model.
 */
package com.app.sefamerve.api.response

data class CombineModelResponse(val products: List<ProductCombineModel>)
