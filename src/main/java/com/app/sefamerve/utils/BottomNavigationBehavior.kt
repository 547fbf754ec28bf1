/*
 * Slides the attached view down while nested content scrolls down and back up while it scrolls up,
 * keeping its vertical offset between zero and the view's own height. It joins only vertical
 * nested scrolls, and setting enabled to false stops the sliding.
 */
package com.app.sefamerve.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class BottomNavigationBehavior<V : View> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    var enabled = true

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ):Boolean {
        // Because of the == comparison, axes must be exactly the vertical flag, so a scroll that
        // reports both axes is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (enabled) {
            // Example: with height 56 and translationY 50, dy 10 gives min(56, 60) = 56, which
            // hides the view fully; from 56, dy -70 gives max(0, -14) = 0, which shows it fully.
            // consumed is never written, so the scrolling view still receives the whole dy.
            child!!.translationY =
                Math.max(0f, Math.min(child.height.toFloat(), child.translationY + dy))
        }
    }
}
