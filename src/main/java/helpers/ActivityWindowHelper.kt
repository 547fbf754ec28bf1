/*
 * Closes the soft keyboard of an activity's window through utilcode's KeyboardUtils.
 */
package helpers

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The window chore the screens run when they open or leave the search: closing the soft keyboard of
 * [Activity]'s window.
 */
object ActivityWindowHelper {
    /**
     * JvmStatic lets Java call it without going through INSTANCE.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
}
