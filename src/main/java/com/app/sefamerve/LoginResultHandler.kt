/*
 * Records the result of a login request. A successful response marks the user as logged in and
 * stores the customer id in preferences. Both successful and unsuccessful responses save the
 * customer info under "LOGIN_RESPONSE", and that info is null when the data is missing. A failed
 * request is logged and reported through logRequestError; other statuses do nothing.
 */
package com.app.sefamerve

import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import preferences.AppPreferences
import helpers.ApiExecutor

class LoginResultHandler(private val activity: MainActivity) : (RequestResult<*>) -> Unit {

    override fun invoke(response: RequestResult<*>) {
        // 2: response received, 3: request failed
        when (response.status) {
            2 -> {
                val loginResponse = response.data as LoginResponse?
                LogUtils.d("isLoggedIn", loginResponse?.isSuccess)

                if (loginResponse != null && loginResponse.isSuccess) {
                    LocaleUtils.isLoggedIn = true
                    AppPreferences.getInstance().put(loginResponse.customer_id, "SPPARAM_CUSTOMER_ID")
                    ApiExecutor.save(loginResponse.customer_info, "LOGIN_RESPONSE")
                } else {
                    // LocaleUtils.isLoggedIn is left unchanged on this path.
                    val customerInfo = loginResponse?.customer_info
                    ApiExecutor.save(customerInfo, "LOGIN_RESPONSE")
                }
            }

            3 -> {
                LogUtils.e(response.tag, response.message)
                logRequestError(response, activity)
            }

            else -> return
        }
    }
}
