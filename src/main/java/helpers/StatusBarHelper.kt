/*
 * Colours an activity's status bar through utilcode's BarUtils, or makes the system bars
 * transparent over a gradient window background.
 */
package helpers

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.app.sefamerve.R
import com.blankj.utilcode.util.BarUtils

/** Status bar colouring shared by the screens. */
object StatusBarHelper {
    /** Colours the status bar of [activity] with [color]. */
    @JvmStatic
    fun setColor(activity: Activity, @ColorInt color: Int) {
        BarUtils.setStatusBarColor(activity, color)
    }

    /** Draws the app's gradient behind a transparent status bar (and navigation bar) of [activity]. */
    @JvmStatic
    fun setGradient(activity: Activity) {
        val window = activity.window
        // Without this flag the window does not draw the bar backgrounds, so the transparent
        // colours below would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // The drawable fills the whole window and shows through both transparent bars.
        window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.families_status_bar_gradient))
    }

    /**
     * The height in pixels, as BarUtils reports it.
     */
    @JvmStatic
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()
}

/**
 * Extension forms so an activity can call these on itself.
 */
fun Activity.changeStatusBarColor(@ColorInt color: Int) = StatusBarHelper.setColor(this, color)

fun Activity.setStatusBarGradiant() = StatusBarHelper.setGradient(this)
