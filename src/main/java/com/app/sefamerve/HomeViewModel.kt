/*
 * Exposes observable results for autocomplete, image search, cart and login-state requests. Each
 * public method passes ApiExecutor.request the holder its outcome is posted into and a block that
 * calls the service. The call returns the request's Job. For autocomplete, the Job and the latest
 * text are kept in fields so a newer request can cancel an older one.
 */
package com.app.sefamerve

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor
import kotlinx.coroutines.Job
import okhttp3.MultipartBody

class HomeViewModel(
    val api: ServiceInterface
) : ViewModel() {

    val imageSearchResult = MutableLiveData<RequestResult<ImageSearchResponse>>()
    val autoCompleteResult = MutableLiveData<RequestResult<AutoCompleteResponse>>()
    val cartResult = SingleLiveEvent<RequestResult<CartResponse>>()
    val loginResult = SingleLiveEvent<RequestResult<LoginResponse>>()
    var query = ""
    /**
     * Only the autocomplete request keeps its Job here, so a later autoComplete call or
     * cancelAutoCompleteJob can cancel it. The other methods return their Job to the caller
     * instead.
     */
    var searchJob: Job? = null

    /** The query the autocomplete suggestions are filtered and highlighted with. */
    val searchQuery: String get() = query

    /** Loads the suggestions for [text]; a newer text cancels the request still running. */
    fun autoComplete(text: String) {
        // searchQuery reflects the newest text as soon as this runs, before any of its results
        // arrive.
        query = text
        searchJob?.cancel()
        searchJob = ApiExecutor.request(autoCompleteResult) { autoCompleteCoroutine(this) as AutoCompleteResponse }
    }

    /**
     * Leaves searchJob pointing at the cancelled job. Cancelling a finished or cancelled Job does
     * nothing, so the next autoComplete call is unaffected.
     */
    fun cancelAutoCompleteJob() {
        searchJob?.cancel()
    }

    fun getCart(): Job = ApiExecutor.request(cartResult) { getCartCoroutine(this) as CartResponse }

    fun imageSearch(parts: List<MultipartBody.Part>): Job =
        ApiExecutor.request(imageSearchResult) { imageSearchCoroutine(this, parts) as ImageSearchResponse }

    /**
     * Calls the service directly rather than a separate helper, so its result needs no cast.
     */
    fun isLoggedIn(): Job = ApiExecutor.request(loginResult) { api.isLoggedIn() }
}
