/*
 * Click listener that picks its action by actionId and casts target to the class that action
 * needs. Ids 0 to 2 use the combine detail activity, a dialog and the product detail activity; any
 * other id uses the login fragment.
 */
package com.app.sefamerve.activity.combinedetail

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.login.LoginFragment

class CombineDetailClickListener(val target: View.OnCreateContextMenuListener, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the target is of the wrong class for its actionId, the click throws
        // ClassCastException.
        when (actionId) {
            0 -> {
                val activity = target as CombineDetailActivity
                activity.viewModel.loadCart()
                activity.needsReload = false
            }
            1 -> {
                val dialog = target as MaterialDialog
                dialog.dismiss()
            }
            2 -> {
                val activity = target as ProductDetailActivity
                activity.hasPendingRefresh = false
                activity.addToCart()
            }
            else -> {
                val fragment = target as LoginFragment
                fragment.onFacebookLoginClick(view)
            }
        }
    }
}
