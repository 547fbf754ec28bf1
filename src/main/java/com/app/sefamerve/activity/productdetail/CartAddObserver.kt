/*
 * Reacts to each add-to-cart RequestResult on the product detail screen by toggling the progress
 * bar and, on success, recording analytics and then either reloading the basket or offering a
 * dialog. Status 1 is loading, 2 success and 3 error; any other status is ignored. It shares
 * hasPendingRefresh and shouldRefreshOnResume with ProductDetailActivity and CartLoadObserver. A
 * pending refresh triggers viewModel.getCart instead of the dialog, and shouldRefreshOnResume
 * decides whether the cart-load result follows the cart link.
 */
package com.app.sefamerve.activity.productdetail

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.MultiActionClickListener
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.SfmAnalytics
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Lambda

class CartAddObserver(private val activity: ProductDetailActivity) : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val result = value as RequestResult<*>
        when (result.status) {
            // loading
            1 -> {
                // Loading only shows the progress bar; the other two handled statuses hide it
                // again.
                activity.binding.progressBar.visibility = View.VISIBLE
            }

            // success
            2 -> {
                activity.binding.progressBar.visibility = View.GONE
                // A null response, or one with isSuccess false, goes to the error-dialog branch.
                val response = result.responseObject as CartResponse?
                if (response != null && response.isSuccess) {
                    // Analytics failures are only logged to Crashlytics, so they cannot stop the
                    // refresh or dialog below.
                    try {
                        if (!response.products.isNullOrEmpty()) {
                            // Only the first product in the response is tracked.
                            EventCollector.trackAddToCart(response.products[0].product_id.toString())
                            SfmAnalytics.logAddToCart(response)
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log(e.toString())
                    }
                    // Clearing the flag and setting shouldRefreshOnResume to false makes
                    // CartLoadObserver follow the returned cart link, or show the empty-cart
                    // notice, once.
                    if (activity.hasPendingRefresh) {
                        activity.hasPendingRefresh = false
                        activity.viewModel.getCart()
                        activity.shouldRefreshOnResume = false
                    } else {
                        // After an add the basket is refreshed on every later resume.
                        activity.shouldRefreshOnResume = true
                        val dialog = MaterialDialog(activity)
                        dialog.customView(R.layout.dialog_product_added_to_cart)
                        val dialogView = dialog.getCustomView()
                        // The dialog layout must contain these three views; a missing one throws
                        // here.
                        val titleTextView = dialogView.findViewById<TextView>(R.id.titleTextView)!!
                        val continueButton = dialogView.findViewById<Button>(R.id.continueButton)!!
                        val goToCartButton = dialogView.findViewById<Button>(R.id.goToCartButton)!!
                        titleTextView.text = activity.translations.cart_add_success_msg
                        continueButton.text = activity.translations.cart_continue_shopping_btn
                        goToCartButton.text = activity.translations.cart_goto_chart_btn

                        continueButton.setOnClickListener(MultiActionClickListener(dialog, 3))
                        goToCartButton.setOnClickListener(
                            CartOrProductClickListener(
                                activity,
                                0,
                                dialog
                            )
                        )
                        dialog.show()
                    }
                } else {
                    val messages = response?.errors
                    // Only the first error message is shown; a failed response without errors gets
                    // no dialog, just the hidden progress bar.
                    if (response != null && messages != null && messages.isNotEmpty()) {
                        val builder = MaterialDialog(activity)
                        builder.title(
                            text = activity.translations.product_detail_add_to_chart_btn
                        )
                        builder.message(
                            text = messages[0].error_message
                        )
                        builder.positiveButton(
                            R.string.okay
                        )
                        builder.show()
                    }
                }
            }

            // error
            3 -> {
                activity.binding.progressBar.visibility = View.GONE
                LogUtils.e(result.errorCode, result.errorMessage)
                // Besides the log line, the result is handed to logRequestError together with the
                // activity.
                result.logRequestError(activity)
            }
        }
    }
}
