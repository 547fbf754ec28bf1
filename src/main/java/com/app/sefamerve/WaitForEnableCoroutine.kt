/*
 * Re-enables the activity's bottom menu after waiting 350 ms.
 */
package com.app.sefamerve

import kotlinx.coroutines.delay

suspend fun waitForEnableCoroutine(activity: MainActivity) {
    delay(350)
    activity.apply {
        setBottomMenuEnabled(true)
    }
}
