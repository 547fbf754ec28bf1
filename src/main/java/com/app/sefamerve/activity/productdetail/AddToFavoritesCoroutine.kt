package com.app.sefamerve.activity.productdetail

/**
 * Wraps the add-to-favorites call as a suspend function object and returns its result unchanged.
 */
class AddToFavoritesCoroutine(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.serviceInterface.addToFavorites(productId)
    }
}
