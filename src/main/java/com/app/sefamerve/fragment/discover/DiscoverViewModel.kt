/*
 * Runs the discover screen's index request: getIndex calls serviceInterface.getIndex through the
 * request helper and publishes the RequestResult on indexResult, which DiscoverFragment observes.
 */
package com.app.sefamerve.fragment.discover

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor.request

class DiscoverViewModel(private val serviceInterface: ServiceInterface) : ViewModel() {
    val indexResult: SingleLiveEvent<RequestResult<IndexResponse>> = SingleLiveEvent()

    fun getIndex() {
        indexResult.request { serviceInterface.getIndex() }
    }
}
