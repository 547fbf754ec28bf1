/*
 * Holds the service used for account requests and two one-shot events, which the fragment fills
 * with login-check and logout results and observes.
 */
package com.app.sefamerve.fragment.myaccount

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult

class MyAccountViewModel(val serviceInterface: ServiceInterface) : ViewModel() {
    val loginEvent = SingleLiveEvent<RequestResult<LoginResponse>>()
    val logoutEvent = SingleLiveEvent<RequestResult<EmptyResponse>>()
}
