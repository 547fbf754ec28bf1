/*
 * Reads app-op modes through AppOpsManager without recording the access.
 */
package permission

import android.app.AppOpsManager
import android.content.Context

// App-op checks as done from API 29 on.
object AppOpsApi29 {

    /**
     * checkNotNull throws IllegalStateException if the service is absent.
     */
    @JvmStatic
    fun getManager(context: Context): AppOpsManager = checkNotNull(context.getSystemService(AppOpsManager::class.java))

    // Looks up the op for uid and packageName without noting it; returns the AppOpsManager mode (0 = allowed).
    @JvmStatic
    fun checkOp(manager: AppOpsManager, op: String, uid: Int, packageName: String): Int =
        manager.checkOpNoThrow(op, uid, packageName)

    /**
     * The package name the system expects in app-op calls made from this context.
     */
    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
