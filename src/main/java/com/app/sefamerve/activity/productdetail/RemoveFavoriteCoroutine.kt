/*
 * When a coroutine invokes it, it calls removeFromFavorites with the product id captured at
 * construction. Any exception from that call reaches the invoker.
 */
package com.app.sefamerve.activity.productdetail

import com.app.sefamerve.api.response.EmptyResponse

/**
 * Twin of AddToFavoritesCoroutine: wraps the remove-from-favorites call as a suspend function object
 * and returns its result unchanged.
 */
class RemoveFavoriteCoroutine(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int
) : suspend () -> EmptyResponse {
    override suspend fun invoke(): EmptyResponse {
        return viewModel.serviceInterface.removeFromFavorites(productId)
    }
}
