/*
 * Wraps the service's isLoggedIn call so that FavoritesViewModel can run it through ApiExecutor.
 */
package com.app.sefamerve.fragment.favorites

internal class IsLoggedInContinuation(
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke() = viewModel.service.isLoggedIn()
}
