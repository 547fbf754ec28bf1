package com.app.sefamerve.activity.combinedetail

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.CombineDetailResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

/**
 * serviceInterface is public so the continuation classes in this package can call it.
 */
class CombineDetailViewModel(
        val serviceInterface: ServiceInterface
) : ViewModel() {

    val combineDetailResult = SingleLiveEvent<RequestResult<CombineDetailResponse>>()
    val addToCartResult = SingleLiveEvent<RequestResult<CartResponse>>()
    val cartResult = SingleLiveEvent<RequestResult<CartResponse>>()

    /**
     * The getCart outcome goes to cartResult, kept apart from addToCartResult.
     */
    fun loadCart() {
        ApiExecutor.request(cartResult) { serviceInterface.getCart() }
    }

    /** Reloads the cart after "go to cart" in the added-to-cart dialog (ActionClickListener). */
    fun refresh() {
        loadCart()
    }

    /** Fetches the combine behind a combine_detail URL; CombineDetailActivity runs it into combineDetailResult. */
    suspend fun getCombineDetailWithUrl(url: String): CombineDetailResponse =
        GetCombineDetailWithUrlContinuation(this, url).invoke()

    /**
     * Adds one product (with its chosen option value, or null) to the cart; the result lands in
     * addToCartResult, which CartAddResultHandler handles.
     */
    fun addToCart(productId: Int, quantity: Int, productOptionId: Int, productOptionValueId: Int?) {
        ApiExecutor.request(addToCartResult, AddToCartContinuation(this, productId, quantity, productOptionId, productOptionValueId))
    }

}
