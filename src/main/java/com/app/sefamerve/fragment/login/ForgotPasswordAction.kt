/*
 * Wraps a single forgotPassword call on the view model's service.
 */
package com.app.sefamerve.fragment.login

class ForgotPasswordAction(private val viewModel: LoginViewModel, private val emailOrPhone: String) {
    suspend fun invokeSuspend() = viewModel.service.forgotPassword(emailOrPhone)
}
