package helpers

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Window chores the screens run when they open or leave the search: all of them close the soft keyboard
 * of [Activity]'s window (the names are the ones the callers use).
 */
object ActivityWindowHelper {
    @JvmStatic
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideSoftInput(activity)

    @JvmStatic
    fun setup(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun update(activity: Activity) = hideKeyboard(activity)
}
