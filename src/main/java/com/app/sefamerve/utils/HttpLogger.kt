/*
 * Routes HTTP log lines: those starting with "{" or "[" go through LogUtils with the JSON type,
 * and all others go to Log.d, both under the tag "CustomHttpLogger".
 */
package com.app.sefamerve.utils

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // 35 is the JSON-formatted debug log type
        if (message.startsWith("{") || message.startsWith("[")) LogUtils.log(35, "CustomHttpLogger", message) else Log.d("CustomHttpLogger", message)
    }
}
