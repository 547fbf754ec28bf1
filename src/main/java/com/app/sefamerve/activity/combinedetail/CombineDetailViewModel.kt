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
    fun getCartDetails() {
        ApiExecutor.request(cartResult) { serviceInterface.getCart() }
    }

}
