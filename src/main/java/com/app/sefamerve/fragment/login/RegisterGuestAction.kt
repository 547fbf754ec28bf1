/*
 * Wraps a single guestRegister call; recaptcha may be empty but never null.
 */
package com.app.sefamerve.fragment.login

class RegisterGuestAction(private val viewModel: LoginViewModel, private val recaptcha: String) {
    suspend fun invokeSuspend() = viewModel.service.guestRegister(recaptcha)
}
