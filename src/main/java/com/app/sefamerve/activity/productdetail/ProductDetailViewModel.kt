package com.app.sefamerve.activity.productdetail

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.ProductResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor.execute

/**
 * Each call publishes into its own SingleLiveEvent, so results of different requests never share
 * an observer.
 */
class ProductDetailViewModel(val api: ServiceInterface) : ViewModel() {
    val productResult = SingleLiveEvent<RequestResult<ProductResponse>>()
    val addFavoriteResult = SingleLiveEvent<RequestResult<EmptyResponse>>()
    val removeFavoriteResult = SingleLiveEvent<RequestResult<EmptyResponse>>()
    val cartResult = SingleLiveEvent<RequestResult<CartResponse>>()
    val cartRequestResult = SingleLiveEvent<RequestResult<CartResponse>>()

    /** The API under the name the request bodies of this package (AddToFavoritesCoroutine, RemoveFavoriteCoroutine) read. */
    val serviceInterface: ServiceInterface get() = api

    fun getProduct(url: String) {
        execute(productResult) { api.getProductWithUrl(url) }
    }

    fun removeFromFavorites(productId: Int) {
        execute(removeFavoriteResult, RemoveFavoriteCoroutine(this, productId))
    }
    /**
     * Results land in cartRequestResult, not cartResult, so observers of this reload must
     * subscribe to that one.
     */
    fun getCart(){
        execute(cartRequestResult) { api.getCart() }
    }

    /**
     * Adds one option value of a product to the cart (body in AddToCart.kt); the result
     * lands in cartResult, which CartAddObserver handles.
     */
    fun addToCart(productId: Int, quantity: Int, productOptionId: Int, productOptionValueId: Int?) {
        execute(cartResult) {
            com.app.sefamerve.activity.productdetail.addToCart(api, productId, quantity, productOptionId, productOptionValueId)
        }
    }
}
