/*
 * No-op observer; the favorite paging source stores one as the initial placeholder in its observer
 * reference.
 */
package com.app.sefamerve.fragment.productlist

import androidx.lifecycle.Observer
import com.app.sefamerve.api.response.ProductsResponse
import com.murgupluoglu.request.RequestResult

internal class ResultIgnoringObserver : Observer<RequestResult<ProductsResponse>> {
    override fun onChanged(t: RequestResult<ProductsResponse>) = Unit
}
