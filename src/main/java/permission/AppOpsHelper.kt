/*
 * Maps a permission to its app-op and notes the op through AppOpsManager; unlike a check, noting
 * records the access.
 */
package permission

import android.app.AppOpsManager
import android.content.Context
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat

// App-op lookups for permission checks below API 29.
object AppOpsHelper {

    // The app-op guarding a permission, or null when the permission has none.
    @JvmStatic
    fun permissionToOp(permission: String): String? = AppOpsManagerCompat.permissionToOp(permission)

    /**
     * Throws IllegalStateException, naming the class, when no such service exists.
     */
    @JvmStatic
    fun <T : Any> getService(context: Context, serviceClass: Class<T>): T =
        checkNotNull(ContextCompat.getSystemService(context, serviceClass)) { "No system service for $serviceClass" }

    // Notes the op on behalf of packageName; returns the AppOpsManager mode (0 = allowed).
    @JvmStatic
    fun noteOp(manager: AppOpsManager, op: String, packageName: String): Int =
        manager.noteProxyOpNoThrow(op, packageName)
}
