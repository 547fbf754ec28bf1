package com.app.sefamerve.fragment.combinelist

import androidx.lifecycle.Observer
import com.app.sefamerve.api.response.CombinesResponse
import com.murgupluoglu.request.RequestResult

// Placeholder that is replaced before the live data gets observed
class ResponseObserver :
    Observer<RequestResult<CombinesResponse>> {
    /**
     * Does nothing; it only fills the reference until the real observer is stored.
     */
    override fun onChanged(it: RequestResult<CombinesResponse>) {
    }
}
