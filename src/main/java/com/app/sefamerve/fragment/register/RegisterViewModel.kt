/*
 * Runs four account requests on the injected service: registration, Facebook login, requesting a
 * two-factor code and checking that code. Each request is passed to ApiExecutor.request together
 * with its own LiveData field, so observers of one result never receive another request's result.
 */
package com.app.sefamerve.fragment.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import helpers.ApiExecutor
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CheckTwoFactorResponse
import com.app.sefamerve.api.response.GetTwoFactorResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.RegisterResponse
import com.murgupluoglu.request.RequestResult

class RegisterViewModel(
    private val service: ServiceInterface
) : ViewModel() {

    val registerResult = MutableLiveData<RequestResult<RegisterResponse>>()
    val loginResult = MutableLiveData<RequestResult<LoginResponse>>()
    val twoFactorCodeResult = MutableLiveData<RequestResult<GetTwoFactorResponse>>()
    val checkTwoFactorResult = MutableLiveData<RequestResult<CheckTwoFactorResponse>>()

    fun register(
        emailOrPhone: String,
        isConfirmed: Int,
        password: String,
        firstName: String,
        lastName: String,
        recaptcha: String?
    ) {
        ApiExecutor.request(registerResult) {
            // A fixed 1 comes before two arguments that both take the same isConfirmed value. A
            // null recaptcha is sent as an empty string through orEmpty.
            service.register(
                emailOrPhone,
                password,
                firstName,
                lastName,
                1,
                isConfirmed,
                isConfirmed,
                recaptcha.orEmpty()
            )
        }
    }

    fun loginWithFacebook(token: String) {
        ApiExecutor.request(loginResult) {
            service.loginWithFacebook(token)
        }
    }

    fun getTwoAuthCode(emailOrPhone: String?) {
        ApiExecutor.request(twoFactorCodeResult) {
            // With a null emailOrPhone, let returns null and the !! throws NullPointerException
            // inside the block given to ApiExecutor.request, so getTwoFactorCode is not called.
            emailOrPhone?.let { service.getTwoFactorCode(emailOrPhone) }!!
        }
    }

    fun checkTwoFactorCode(emailOrPhone: String, code: String) {
        ApiExecutor.request(checkTwoFactorResult) {
            service.checkTwoFactorCode(emailOrPhone, code)
        }
    }
}
