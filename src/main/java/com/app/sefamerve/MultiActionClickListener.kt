package com.app.sefamerve

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.login.LoginFragment
import com.blankj.utilcode.util.b_2
import android.app.Dialog as AppDialog

/**
 * Every target is passed as OnCreateContextMenuListener, and actionId decides the cast.
 */
class MultiActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as MainActivity
                // With the toolbar disabled, the click acts as back.
                if (activity.toolbarEnabled) {
                    // 8388611 is the start gravity, 8388613 the end gravity
                    val drawerLayout = activity.binding.drawerLayout
                    val drawer = drawerLayout.e(8388611)
                    // When the start-gravity check passes, only the end-gravity call runs and the
                    // click ends here.
                    if (drawer != null && DrawerLayout.m(drawer)) {
                        activity.binding.drawerLayout.b(8388613)
                        return
                    }
                    val drawerLayout1 = activity.binding.drawerLayout
                    val drawer1 = drawerLayout1.e(8388611)
                    // The layout must contain a start-gravity drawer view. Without one this throws
                    // instead of doing nothing.
                    if (drawer1 == null) {
                        throw IllegalArgumentException(
                            "No drawer view found with gravity " + DrawerLayout.j(8388611)
                        )
                    }
                    drawerLayout1.o(drawer1)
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
                val totalHeight = activity!!.binding.scrollView.height
                val lastEntryHeight = activity.binding.anchorView.bottom
                // The scroll target is the absolute gap between the scroll view height and the
                // anchor's bottom. Height 1800 with bottom 600 scrolls to 1200, and bottom 2100
                // scrolls to 300.
                val delta = totalHeight - lastEntryHeight
                val scrollY = Math.abs(delta)
                b_2.a("SCROLL_SIZE", scrollY)
                activity.binding.scrollView.smoothScrollTo(0, scrollY)
            }

            3 -> {
                val dialog = target as MaterialDialog
                dialog!!.dismiss()
            }

            4 -> LoginFragment.onPasswordLoginClick(target as LoginFragment, view)

            else -> (target as AppDialog).cancel()
        }
    }
}
