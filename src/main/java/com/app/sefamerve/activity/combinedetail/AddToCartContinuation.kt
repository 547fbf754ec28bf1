/*
 * Wraps one add-to-cart request as a suspend function object, so ApiExecutor.request can run it
 * later and publish its CartResponse into addToCartResult.
 */
package com.app.sefamerve.activity.combinedetail

import com.app.sefamerve.api.response.CartResponse

internal class AddToCartContinuation(
        private val viewModel: CombineDetailViewModel,
        private val productId: Int,
        private val quantity: Int,
        private val productOptionId: Int,
        private val productOptionValueId: Int?
) : suspend () -> CartResponse {

    override suspend fun invoke(): CartResponse {
        // A null productOptionValueId is passed through unchanged.
        return viewModel.serviceInterface.addToCart(productId, quantity, productOptionId, productOptionValueId)
    }
}
