/*
 * Observer that ignores every result it receives, so registering it only adds a no-op callback.
 */
package com.app.sefamerve.fragment.productlist

import androidx.lifecycle.Observer
import com.app.sefamerve.api.response.ProductsResponse
import com.murgupluoglu.request.RequestResult

internal class ResultDiscardingObserver : Observer<RequestResult<ProductsResponse>> {
    override fun onChanged(result: RequestResult<ProductsResponse>) = Unit
}
