/*
 * Turns a LiveData request result into a suspended coroutine. It ignores progress values and waits
 * for status 2 or 3. Then it detaches itself and resumes the waiting caller with the LiveData, and
 * the caller reads the final value from it.
 */
package com.app.sefamerve.fragment.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.app.sefamerve.api.response.ProductsResponse
import com.murgupluoglu.request.RequestResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class FavoriteProductsResponseObserver(
    private val liveData: MutableLiveData<RequestResult<ProductsResponse>>,
    private val observerRef: Ref.ObjectRef<Observer<RequestResult<ProductsResponse>>>,
    private val continuation: CancellableContinuation<MutableLiveData<RequestResult<ProductsResponse>>>
) : Observer<RequestResult<ProductsResponse>> {

    override fun onChanged(t: RequestResult<ProductsResponse>) {
        // Stop observing once the request has finished (2) or failed (3)
        if (t.status == 2 || t.status == 3) {
            // observerRef.element is set to this instance right after construction, so this
            // removes the observer itself and no later value reaches the continuation.
            liveData.removeObserver(observerRef.element)

            continuation.resume(liveData)
        }
    }
}
