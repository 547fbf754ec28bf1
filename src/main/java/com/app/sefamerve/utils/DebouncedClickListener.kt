/*
 * Click listener that forwards a click to onDebouncedClick only if more than 2000 ms have passed
 * since the last click on that same view.
 */
package com.app.sefamerve.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap
import kotlin.math.abs

abstract class DebouncedClickListener : View.OnClickListener {
    private val intervalMillis: Long = 2000
    private val lastClickTimes = WeakHashMap<View, Long>()

    abstract fun onDebouncedClick(view: View)

    override fun onClick(view: View) {
        val currentTime = SystemClock.uptimeMillis()
        val lastClickTime = lastClickTimes[view]
        // The time is stored even for suppressed clicks, so taps every 1.5 s are all dropped after
        // the first.
        lastClickTimes[view] = currentTime
        if (lastClickTime == null || abs(currentTime - lastClickTime) > intervalMillis) {
            onDebouncedClick(view)
        }
    }
}
