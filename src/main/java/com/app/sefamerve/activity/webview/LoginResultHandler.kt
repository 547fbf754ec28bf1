/*
 * Observes the login-check result in the web view, and both outcomes hide the progress bar. A
 * successful response turns on LocaleUtils and stores the customer id and customer info in
 * preferences, and a failed request is logged.
 */
package com.app.sefamerve.activity.webview

import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.logRequestError
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor
import preferences.AppPreferences

class LoginResultHandler(private val activity: WebViewActivity) : Function1<RequestResult<LoginResponse>, Unit> {

    override fun invoke(result: RequestResult<LoginResponse>) {
        // Status 2 carries the response, status 3 a failed request
        when (result.status) {
            2 -> {
                ApiExecutor.hide(activity.binding.progressBar)

                val data = result.data

                // Logs null when no response body arrived.
                com.blankj.utilcode.util.LogUtils.d("isLoggedIn", data?.isSuccess)

                if (data != null && data.isSuccess) {
                    LocaleUtils.enabled = true
                    AppPreferences.getInstance().save(data.customer_id, "SPPARAM_CUSTOMER_ID")

                    ApiExecutor.saveToPreferences(data.customer_info, "LOGIN_RESPONSE")
                } else {
                    // LOGIN_RESPONSE is written even when the check is not successful, with the
                    // response's customer info or null if there is none, so the stored value
                    // always follows the latest check.
                    ApiExecutor.saveToPreferences(data?.customer_info, "LOGIN_RESPONSE")
                }
            }

            3 -> {
                ApiExecutor.hide(activity.binding.progressBar)

                com.blankj.utilcode.util.LogUtils.e(result.tag, result.message)

                logRequestError(result, activity)
            }
        }
    }
}
