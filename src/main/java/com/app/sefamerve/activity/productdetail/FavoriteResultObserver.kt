/*
 * Reacts to the add-to-favorites request result, which arrives untyped and is cast. Status 1 shows
 * the progress bar, 3 hides it and logs the error, and 2 hides it and applies the response. On
 * status 2 the IS_FAVORITE preference, activity.isFavorite and the favorite icon follow whether
 * the response succeeded. The exception is a login-required failure, which instead opens a dialog
 * whose positive button runs LoginRedirectDialogAction.
 */
package com.app.sefamerve.activity.productdetail

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import preferences.AppPreferences

class FavoriteResultObserver(private val activity: ProductDetailActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as RequestResult<*>
        when (p1.status) {
            1 -> {
                activity.binding.progressBar.visibility = View.VISIBLE
            }

            2 -> {
                activity.binding.progressBar.visibility = View.GONE
                val response = p1.data as EmptyResponse?
                // Update preferences
                AppPreferences.getInstance()
                        .setBoolean("IS_FAVORITE", response != null && response.isSuccess)
                // The preference was already written false above, so it stays false even when the
                // login dialog returns early and activity.isFavorite is left as it was.
                if (response != null && !response.isSuccess) {
                    when (response.status) {
                        // Status 9 on an unsuccessful response means login is needed; returning
                        // here leaves the icon and isFavorite unchanged.
                        9 -> {
                            // Login required.
                            val translations = activity.translations
                            val dialog = MaterialDialog(activity)
                            dialog.title(text = translations.product_detail_add_to_favorites_btn)
                            dialog.message(text = translations.product_detail_add_favorite_login_required)
                            dialog.positiveButton(text = translations.login_login_tab)
                            dialog.positiveButton(click = LoginRedirectDialogAction)
                            dialog.negativeButton(text = translations.common_cancel_btn)
                            dialog.show()
                            return
                        }
                    }
                }

                // A null response counts as a failure, so null data gives false for both the field
                // and the icon.
                activity.isFavorite =
                    response != null && response.isSuccess
                ProductDetailActivity.setFavoriteIcon(activity, response != null && response.isSuccess)
            }

            3 -> {
                activity.binding.progressBar.visibility = View.GONE
                // Logs the message with the throwable, then passes the result and the activity to
                // logRequestError.
                LogUtils.e(p1.message, p1.throwable)
                p1.logRequestError(activity)
            }
        }
    }

}
