/*
 * Routes clicks from several screens through one listener, with actionType fixing what target must
 * be. 0 finishes a CombineDetailActivity, 1 shares the current product of a ProductDetailActivity
 * as a text link, and 2, 3 and every other value call static handlers on FavoritesFragment,
 * LoginFragment and RegisterFragment. A target whose type does not match its actionType throws
 * ClassCastException at the cast.
 */
package com.app.sefamerve.activity.combinedetail

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.favorites.FavoritesFragment
import com.app.sefamerve.fragment.login.LoginFragment
import com.app.sefamerve.fragment.register.RegisterFragment

// Shared click listener; actionType selects the target type and what the click does.
class ApplyFilterClickListener(
    private val actionType: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (target as CombineDetailActivity).finish()
            1 -> (target as ProductDetailActivity).let { activity ->
                val product = activity.productModel
                // With no loaded product the share click does nothing.
                if (product != null) {
                    val action = Intent().setAction(Intent.ACTION_SEND)
                    action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.packageName)
                    action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.packageName)
                    action.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    // Walk the wrapped contexts until the hosting activity is found
                    var context: Context = activity
                    var unwrapped: Activity? = null
                    // The loop stops at the first Activity in the wrapper chain. If none is found,
                    // the two calling-activity extras are left out.
                    while (context is ContextWrapper) {
                        if (context is Activity) {
                            unwrapped = context
                            break
                        }
                        context = context.baseContext
                    }
                    if (unwrapped != null) {
                        val componentName: ComponentName = unwrapped.componentName
                        action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                        action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    }
                    action.type = "text/plain"
                    // The link ends with the product id, so product_id 42 gives a link ending in
                    // "--42".
                    action.putExtra("android.intent.extra.TEXT", "https://www.shop.example/--${product.product_id}" as CharSequence)
                    action.action = "android.intent.action.SEND"
                    // Dropping any stream extra and clip data leaves the plain-text link as the
                    // only shared content.
                    action.removeExtra("android.intent.extra.STREAM")
                    action.clipData = null
                    // ANDing with -2 clears only the lowest flag bit and keeps the others,
                    // including FLAG_ACTIVITY_NEW_DOCUMENT.
                    action.flags = action.flags and -2
                    // A null result means no installed app accepts the intent. The start is then
                    // skipped instead of throwing ActivityNotFoundException.
                    if (action.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(action)
                    }
                }
            }
            2 -> FavoritesFragment.onApplyFilterClick(target as FavoritesFragment, view)
            3 -> LoginFragment.onForgotPasswordClick(target as LoginFragment, view)
            else -> RegisterFragment.onCloseDialogClick(target as RegisterFragment, view)
        }
    }
}
