/*
 * Wraps one product's add-to-favorites service call as a suspend function object, reaching the
 * service through the given view model.
 */
package com.app.sefamerve.activity.productdetail

import com.app.sefamerve.api.response.EmptyResponse

class AddToFavoritesCoroutine(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int
) : suspend () -> EmptyResponse {
    override suspend fun invoke(): EmptyResponse {
        return viewModel.serviceInterface.addToFavorites(productId)
    }
}
