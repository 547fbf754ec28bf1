/*
 * Reacts to the remove-from-favorites request result, which arrives untyped and is cast. Status 1
 * shows the progress bar and 3 hides it and logs the error. Status 2 hides it, writes the
 * IS_FAVORITE preference, and sets activity.isFavorite and the favorite icon from the response.
 */
package com.app.sefamerve.activity.productdetail

import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import preferences.AppPreferences
import extensions.hide
import extensions.show

class RemoveFavoriteResultObserver(private val activity: ProductDetailActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as RequestResult<*>
        when (p1.status) {
            1 -> {
                activity.binding.progressBar.show()
            }

            2 -> {
                activity.binding.progressBar.hide()
                // Update preferences
                AppPreferences.getInstance().setBoolean("IS_FAVORITE", true)

                // This is the reverse of the add case. A null or unsuccessful response keeps the
                // product marked as a favorite, while a successful removal sets both the field and
                // the icon to false.
                val response = p1.data as EmptyResponse?
                activity.isFavorite = response == null ||
                        !response.isSuccess
                ProductDetailActivity.setFavoriteIcon(activity, response == null || !response.isSuccess)
            }

            3 -> {
                activity.binding.progressBar.hide()
                LogUtils.e(p1.message, p1.throwable)
                p1.logRequestError(activity)
            }
        }
    }

}
