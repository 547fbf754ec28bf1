package com.app.sefamerve.fragment.combinelist

import androidx.lifecycle.Observer
import androidx.lifecycle.c0_2
import com.app.sefamerve.api.response.CombinesResponse
import com.murgupluoglu.request.RequestResult
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class CombinesObserver<T>(
    val liveData: c0_2<RequestResult<CombinesResponse>>,
    val elementRef: Ref.ObjectRef<Observer<RequestResult<CombinesResponse>>>,
    val continuation: CancellableContinuation<c0_2<RequestResult<CombinesResponse>>>
) :
    Observer<RequestResult<CombinesResponse>> {

    override fun onChanged(it: RequestResult<CombinesResponse>) {
        // Only values 2 and 3 resume the caller, both with the same live data; any other value
        // keeps it suspended.
        when (it.a) {
            2 -> {
                val _element = elementRef.element
                liveData.i(_element)

                continuation.resume(liveData)
            }
            3 -> {
                val _element = elementRef.element
                liveData.i(_element)
                continuation.resume(liveData)
            }
        }


    }
}
