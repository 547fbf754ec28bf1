/*
 * Click listener whose actionId selects both the action and the class that target is cast to; a
 * mismatch throws ClassCastException on click.
 */
package com.app.sefamerve.activity.combinedetail

import android.view.View
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.fragment.login.LoginFragment
import com.app.sefamerve.fragment.register.RegisterFragment

class NavigationClickListener(val actionId: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as CombineDetailActivity
                activity.viewModel.loadCart()
                activity.needsReload = false
            }
            1 -> {
                val activity = target as ProductDetailActivity
                // Action 2 of CombineDetailClickListener adds to the cart with hasPendingRefresh
                // set to false; this action sets it to true first.
                activity.hasPendingRefresh = true
                activity.addToCart()
            }
            2 -> {
                val activity = target as WebViewActivity
                activity.finish()
            }
            3 -> {
                val fragment = target as LoginFragment
                fragment.onWhatsappLoginClick(view)
            }
            else -> {
                val fragment = target as RegisterFragment
                fragment.onCancelDialogClick(view)
            }
        }
    }
}
