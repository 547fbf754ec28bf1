package com.app.sefamerve.activity.combinedetail

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.CombineDetailResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.b_2
import common.ApiExecutor

/**
 * serviceInterface is public so the continuation classes in this package can call it.
 */
class CombineDetailViewModel(
        val serviceInterface: ServiceInterface
) : ViewModel() {

    val combineDetailResult = SingleLiveEvent<b_2<CombineDetailResponse>>()
    val addToCartResult = SingleLiveEvent<b_2<CartResponse>>()
    val cartResult = SingleLiveEvent<b_2<CartResponse>>()

    /**
     * The getCart outcome goes to cartResult, kept apart from addToCartResult.
     */
    fun getCartDetails() {
        ApiExecutor.request(cartResult) { serviceInterface.getCart() }
    }

}
