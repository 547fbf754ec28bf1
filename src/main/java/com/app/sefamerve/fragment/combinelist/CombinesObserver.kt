/*
 * Bridges a LiveData request result into a suspended coroutine. On a status 2 or 3 value, it
 * unregisters the observer held in elementRef and resumes the continuation with the live data
 * itself, so the caller reads the final value from it. Values with any other status are ignored,
 * and observing continues.
 */
package com.app.sefamerve.fragment.combinelist

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.app.sefamerve.api.response.CombinesResponse
import com.murgupluoglu.request.RequestResult
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class CombinesObserver<T>(
    val liveData: MutableLiveData<RequestResult<CombinesResponse>>,
    val elementRef: Ref.ObjectRef<Observer<RequestResult<CombinesResponse>>>,
    val continuation: CancellableContinuation<MutableLiveData<RequestResult<CombinesResponse>>>
) :
    Observer<RequestResult<CombinesResponse>> {

    override fun onChanged(it: RequestResult<CombinesResponse>) {
        when (it.status) {
            2 -> {
                val _element = elementRef.element
                // Removing the observer before resuming stops later values from resuming the
                // continuation a second time, which would throw.
                liveData.removeObserver(_element)

                continuation.resume(liveData)
            }
            3 -> {
                val _element = elementRef.element
                liveData.removeObserver(_element)
                continuation.resume(liveData)
            }
        }


    }
}
