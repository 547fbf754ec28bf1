/*
 * A click listener that selects its behaviour by actionId and casts target to the type that action
 * needs. It toggles the main activity's start drawer or goes back, finishes the combine detail
 * screen, scrolls the product detail screen, dismisses a dialog, or forwards to the login
 * fragment's password-login handler. Any other actionId falls through to cancelling target as an
 * Android Dialog.
 */
package com.app.sefamerve

import android.view.View
import androidx.core.view.GravityCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.login.LoginFragment
import android.app.Dialog as AppDialog

class MultiActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as MainActivity
                // With the toolbar disabled the button acts as back instead of toggling the
                // drawer.
                if (activity.toolbarEnabled) {
                    val drawerLayout = activity.binding.drawerLayout
                    // An open start drawer is closed and the click ends here.
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                        return
                    }
                    // A closed drawer is opened, and the return keeps the click from also reaching
                    // onBackPressed.
                    drawerLayout.openDrawer(GravityCompat.START)
                    return
                }
                activity.onBackPressed()
            }

            1 -> {
                val activity = target as CombineDetailActivity
                activity.finish()
            }

            2 -> {
                val activity = target as ProductDetailActivity
                // Scrolls to the absolute gap between the scroll view height and the anchor's bottom.
                activity.scrollToBottom()
            }

            3 -> {
                val dialog = target as MaterialDialog
                dialog.dismiss()
            }

            // The target and the clicked view are handed to the fragment's static handler.
            4 -> LoginFragment.onPasswordLoginClick(target as LoginFragment, view)

            else -> (target as AppDialog).cancel()
        }
    }
}
