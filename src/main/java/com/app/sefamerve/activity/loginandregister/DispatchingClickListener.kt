/*
 * Routes clicks for several screens through one View.OnClickListener. The constructor stores a
 * target and a kind code, and onClick casts the target to the type that kind expects before
 * running that screen's action. Kind 0 closes the login screen, 1 toggles a product favourite and
 * 2 dismisses a dialog, while 3 to 5 and the fallback call static handlers on fragments.
 */
package com.app.sefamerve.activity.loginandregister

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.productdetail.AddToFavoritesCoroutine
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.productdetail.RemoveFavoriteCoroutine
import com.app.sefamerve.fragment.favorites.FavoritesFragment
import com.app.sefamerve.fragment.login.LoginFragment
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.fragment.register.RegisterFragment
import helpers.ApiExecutor

/**
 * Runs one of several click actions on [target], chosen by [kind].
 */
class  DispatchingClickListener(
        val target: View.OnCreateContextMenuListener,
        val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind must match the target's real type, or the cast throws ClassCastException.
        when (kind) {
            0 -> (target as LoginAndRegisterActivity).finish()
            1 -> {
                val activity = target as ProductDetailActivity
                val product = activity.product
                // With no product loaded yet, the click sends nothing.
                if (product != null) {
                    // Toggles the favourite state of the shown product.
                    if (activity.isFavorite) {
                        val viewModel = activity.viewModel
                        // The outcome is published into removeFavoriteResult rather than returned
                        // here.
                        ApiExecutor.request(viewModel.removeFavoriteResult, RemoveFavoriteCoroutine(viewModel, product.product_id))
                    } else {
                        val viewModel = activity.viewModel
                        // Adding mirrors removal, with its outcome published into
                        // addFavoriteResult.
                        ApiExecutor.request(viewModel.addFavoriteResult, AddToFavoritesCoroutine(viewModel, product.product_id))
                    }
                }
            }
            2 -> (target as MaterialDialog).dismiss()
            3 -> FavoritesFragment.onFilterButtonClick(target as FavoritesFragment, view)
            4 -> LoginFragment.onLoginButtonClick(target as LoginFragment, view)
            // Kind 5 applies the list filters; any other unmatched kind, such as 6 or -1, reaches
            // the register branch below.
            5 -> ProductListFragment.applyFilters(target as ProductListFragment, view)
            else -> RegisterFragment.onRegisterButtonClick(target as RegisterFragment, view)
        }
    }
}
