/*
 * Wraps a single loginWithFacebook call, sending the given token.
 */
package com.app.sefamerve.fragment.login

class LoginWithFacebookAction(private val viewModel: LoginViewModel, private val token: String) {
    suspend fun invokeSuspend() = viewModel.service.loginWithFacebook(token)
}
