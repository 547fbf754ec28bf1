/*
 * Sends the login screen's account requests through ServiceInterface and makes each outcome
 * observable as a LiveData of RequestResult. Every public method hands a target LiveData and a
 * suspend block to ApiExecutor.launchRequest. Most of those blocks go through a small action class
 * that holds this view model and one argument, then calls the service through it.
 */
package com.app.sefamerve.fragment.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

class LoginViewModel(val service: ServiceInterface) : ViewModel() {

    val isRegisteredResult = MutableLiveData<RequestResult<IsRegisteredResponse>>()
    /**
     * Shared by login and facebookLogin, so an observer cannot tell from this value alone which of
     * the two produced it.
     */
    val loginResult = MutableLiveData<RequestResult<LoginResponse>>()
    /**
     * Only forgotPassword writes here.
     */
    val emptyResult = MutableLiveData<RequestResult<EmptyResponse>>()
    val guestRegisterResult = MutableLiveData<RequestResult<GuestRegisterResponse>>()

    fun login(emailOrPhone: String, password: String, recaptcha: String?) {
        // A null recaptcha is sent as an empty string, the same way registerGuest handles it.
        ApiExecutor.launchRequest(loginResult) { service.login( emailOrPhone, password, recaptcha.orEmpty() ) }
    }

    fun isRegistered(emailOrPhone: String) {
        ApiExecutor.launchRequest(isRegisteredResult) { IsUserRegisteredAction(this, emailOrPhone).invokeSuspend() }
    }

    /**
     * A Facebook login answers like a password login, so its result goes to loginResult.
     */
    fun facebookLogin(token: String) {
        ApiExecutor.launchRequest(loginResult) { LoginWithFacebookAction(this, token).invokeSuspend() }
    }

    fun forgotPassword(emailOrPhone: String) {
        ApiExecutor.launchRequest(emptyResult) { ForgotPasswordAction(this, emailOrPhone).invokeSuspend() }
    }

    /**
     * Without a reCAPTCHA token (bypass mode) the request goes out with an empty rc_token.
     */
    fun registerGuest(recaptcha: String?) {
        ApiExecutor.launchRequest(guestRegisterResult) { RegisterGuestAction(this, recaptcha.orEmpty()).invokeSuspend() }
    }
}
