/*
 * Holds the login-check request: isLoggedIn passes loginResult and a service call to ApiExecutor,
 * and WebViewActivity observes loginResult through LoginResultHandler.
 */
package com.app.sefamerve.activity.webview

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.SingleLiveEvent
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

class WebViewViewModel(private val service: ServiceInterface) : ViewModel() {

    fun isLoggedIn() = ApiExecutor.execute(loginResult) { service.isLoggedIn() }

    val loginResult = SingleLiveEvent<RequestResult<LoginResponse>>()

}
