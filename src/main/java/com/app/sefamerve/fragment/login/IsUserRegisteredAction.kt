/*
 * Wraps a single isUserRegistered call on the view model's service.
 */
package com.app.sefamerve.fragment.login

class IsUserRegisteredAction(private val viewModel: LoginViewModel, private val emailOrPhone: String) {
    suspend fun invokeSuspend() = viewModel.service.isUserRegistered(emailOrPhone)
}
