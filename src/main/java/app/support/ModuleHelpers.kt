/*
 * Static helpers shared across modules: 64-bit packing of two ints, bit and binary searches over
 * primitive arrays, an Android permission plus app-op check, closing OkHttp response bodies,
 * tag-prefixed logging, and view, dialog and navigation utilities. Most methods are independent
 * and keep no state. The exception is the loader chain: getDynamiteClassLoader calls
 * getThreadClassLoader, which calls findOrCreateLoaderThread. Those three read and write the two
 * volatile companion fields while holding the ModuleHelpers class monitor, so a found loader
 * thread and a non-null class loader are cached and reused.
 */
package app.support

import android.app.AppOpsManager
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.sqlite.db.SupportSQLiteQuery

import androidx.collection.ArrayMap
import androidx.collection.ArraySet

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

import permission.AppOpsApi29
import permission.AppOpsHelper

import request.NetworkRequest

import tree.TreeNode

import java.util.Objects

import okhttp3.Response

class ModuleHelpers {

    init {
        ArrayMap<Any, Any>()
        ArraySet<Any>(0)
    }

    companion object {

        /**
         * Cached result of getDynamiteClassLoader; it stays null, and each call retries, until
         * getThreadClassLoader returns a non-null loader. It is written only while the
         * ModuleHelpers class monitor is held.
         */
        @Volatile
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * The loader thread found or started by findOrCreateLoaderThread; once non-null it is
         * reused and the shown code never replaces it.
         */
        @Volatile
        @JvmField
        var dynamiteThread: Thread? = null

        /**
         * Zero-length arrays hold no elements to change, so one instance can be handed to any
         * caller that needs an empty result.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

        // Packs x into the high and y into the low 32 bits.
        @JvmStatic
        fun packOffset(x: Int, y: Int): Long {
            // Masking y to its low 32 bits keeps a negative y from sign-extending into x's half;
            // for example x = 1, y = -1 gives 0x00000001FFFFFFFF.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // Same layout as packOffset: first goes in the high 32 bits and second is masked into
            // the low 32 bits.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun packTextRange(start: Int, end: Int): Long {
            // Both ends must be non-negative, so the high half holds the start and the sign bit is
            // never set; a violation throws IllegalArgumentException with both values in the
            // message, while an end below the start is not rejected.
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        // Index of the lowest set bit, or -1 when no bit is set.
        @JvmStatic
        fun lowestSetBitIndex(value: Long): Int {
            // Narrows by halving: each step tests whether the low 32, 16, 8 or 4 bits are all zero
            // and, if so, adds that width to index and shifts them away, leaving the lowest set
            // bit within the low four bits.
            var bits = value
            var index: Int
            if ((0xffffffffL and bits) == 0L) {
                index = 32
                bits = bits shr 32
            } else {
                index = 0
            }
            if ((0xffffL and bits) == 0L) {
                index += 16
                bits = bits shr 16
            }
            if ((0xffL and bits) == 0L) {
                index += 8
                bits = bits shr 8
            }
            if ((0xfL and bits) == 0L) {
                index += 4
                bits = bits shr 4
            }
            // Example: value 0x100 adds 8 for its zero low byte and leaves bits ending in 1, so
            // the result is 8. Value 0 shifts through to 60 and then finds none of the four low
            // bits set, giving -1. Arithmetic shifts on negative values only add ones above the
            // bits tested, so bit 63 alone still yields 63.
            if ((1L and bits) == 0L) {
                if ((2L and bits) != 0L) {
                    index++
                } else if ((4L and bits) != 0L) {
                    index += 2
                } else if ((bits and 8L) != 0L) {
                    index += 3
                } else {
                    index = -1
                }
            }
            return index
        }

        // Binary search over the first [size] elements; returns the inverted insertion point when absent.
        @JvmStatic
        fun binarySearchSized(size: Int, value: Int, array: IntArray): Int {
            // Only indices 0 until size are searched, and that range must be sorted ascending;
            // size 0 returns -1 without reading the array.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            // Example: searching [1, 3, 5] for 4 ends with low = 2 and returns 2.inv() = -3;
            // callers recover the insertion point as result.inv().
            return low.inv()
        }

        // Binary search over the whole array; returns -(insertion point + 1) when absent.
        @JvmStatic
        fun binarySearchArray(array: IntArray, value: Int): Int {
            var high = array.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (value > midValue) {
                    low = mid + 1
                    continue
                }
                if (value >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            // Equivalent to low.inv(): for [1, 3, 5] and value 6, low ends at 3 and the result is
            // -4.
            low++
            return -low
        }

        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            // Same search as binarySearchSized over the first size longs, which must be sorted
            // ascending.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun checkAppPermission(
            context: Context,
            permission: String
        ): Int {

            // Checks are made for this process's own pid and uid, with three possible results: -1
            // when the permission itself is denied or no package can be found, -2 when the app-op
            // check is not 0, and 0 otherwise.
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            val permissionCheck = context.checkPermission(permission, pid, uid)

            if (permissionCheck == -1) {
                return -1
            }

            // A permission with no associated app op counts as granted once the plain permission
            // check has passed.
            val permissionString = AppOpsHelper.permissionToOp(permission) ?: return 0

            // Falls back to the first package registered for the uid when the context reports no
            // package name.
            if (packageName == null) {
                val packageNamesForCurrentUid = context.packageManager.getPackagesForUid(uid)
                if (packageNamesForCurrentUid.isNullOrEmpty()) {
                    return -1
                }
                packageName =
                    packageNamesForCurrentUid[0]
            }
            // uid was read from Process.myUid(), so the first half of this test always holds, and
            // the branch turns on whether packageName still matches the context's own package.
            val permissionCheckOp =
                if (Process.myUid() == uid && Objects.equals(
                        context.packageName,
                        packageName
                    )
                ) {
                    // On API 29 and later the op is checked for the calling uid first and, only if
                    // that returns 0, checked again for this app's uid and op package name; a
                    // non-zero first result is kept as is.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager: AppOpsManager = AppOpsApi29.getManager(context)
                        val result =
                            AppOpsApi29.checkOp(appOpsManager, permissionString, Binder.getCallingUid(), packageName)
                        if (result == 0) AppOpsApi29.checkOp(
                            appOpsManager,
                            permissionString,
                            uid,
                            AppOpsApi29.getOpPackageName(context)
                        ) else result
                    } else {
                        val appOpsManager: AppOpsManager = AppOpsHelper.getService(context, AppOpsManager::class.java)
                        // Below API 29, and in the else branch for a package name taken from
                        // getPackagesForUid, the op is noted rather than only checked.
                        AppOpsHelper.noteOp(appOpsManager, permissionString, packageName)
                    }
                } else {
                    val appOpsManager: AppOpsManager = AppOpsHelper.getService(context, AppOpsManager::class.java)
                    AppOpsHelper.noteOp(appOpsManager, permissionString, packageName)
                }
            return if (permissionCheckOp != 0) -2 else 0
        }

        @JvmStatic
        fun closeResponseBody(request: NetworkRequest, response: Response?) {
            // The body source is closed unless responseMode is 4 or there is no response; any
            // exception from closing is swallowed, so this cleanup never throws.
            if (request.responseMode != 4 && response != null) {
                val respBody = response.body
                if (respBody != null && respBody.source() != null) {
                    try {
                        respBody.source()?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        @JvmStatic
        fun logDebug(value: Any?, str: String, obj: String) {
            // Level 3 is Log.DEBUG. obj is the format string and value its single argument, so
            // formatting only happens when debug logging is enabled for the tag.
            val tag = loggerTag(str)
            if (Log.isLoggable(tag, 3)) {
                Log.d(tag, String.format(obj, value))
            }
        }

        @JvmStatic
        fun logError(str: String, message: String, exception: Exception) {
            val tag = loggerTag(str)
            // Level 6 is Log.ERROR.
            if (Log.isLoggable(tag, 6)) {
                Log.e(tag, message, exception)
            }
        }

        /**
         * Walks depth-first in pre-order, so each parent is added before its descendants; the
         * LinkedHashSet keeps that order and ignores repeated nodes, though their children are
         * still visited.
         */
        @JvmStatic
        fun collectAllNodes(children: List<TreeNode>, targetSet: LinkedHashSet<TreeNode>) {
            for (child in children) {
                targetSet.add(child)
                collectAllNodes(child.children, targetSet)
            }
        }

        @JvmStatic
        fun loggerTag(value: String): String {
            // Every tag used by logDebug and logError gets this prefix.
            return "TransportRuntime.".plus(value)
        }

        @JvmStatic
        fun isDarkTheme(context: Context): Boolean {
            // Resolves the theme's primary text color; a result of 0 means no color was found and
            // yields false.
            val themeColor = com.afollestad.materialdialogs.utils.MDUtil.resolveColor(
                context, null,
                android.R.attr.textColorPrimary, null
            )
            if (themeColor != 0) {
                // The weights are the standard luma coefficients. White text gives luma 255 and 1
                // - 255/255 = 0, so the result is false; black text gives 1, so the result is
                // true. The cut-off is a luma at or below 127.5.
                val red = Color.red(themeColor) * 0.299
                val redGreen = Color.green(themeColor) * 0.587 + red
                if (1 - (Color.blue(themeColor) * 0.114 + redGreen) / 255 >= 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?): View {
            // parent only supplies the inflater's context; with attachToRoot false, root only
            // provides layout params and the returned view is not added to any group.
            return LayoutInflater.from(parent.context)
                .inflate(layoutRes, root, false)
        }

        @JvmStatic
        fun isRtlLayout(view: View): Boolean {
            val config = view.resources.configuration
            // Reads the direction from the resource configuration, not from the view's own
            // resolved layout direction.
            val direction = config.layoutDirection
            return direction == View.LAYOUT_DIRECTION_RTL
        }

        // A button only counts as visible when it also has non-blank text.
        @JvmStatic
        fun isViewVisible(view: View): Boolean {
            val isVisibleButton: Boolean = when (view) {
                is Button -> view.visibility == View.VISIBLE && !view.text.trim().isBlank()
                else -> view.visibility == View.VISIBLE
            }
            return isVisibleButton
        }

        @JvmStatic
        fun buildNavOptions(modifier: Function1<Any?, Any?>): NavOptions {
            // modifier receives the NavOptionsBuilder as an untyped receiver, and its return value
            // is ignored.
            return navOptions { modifier.invoke(this) }
        }

        @JvmStatic
        fun queryCursor(db: androidx.room.RoomDatabase, query: SupportSQLiteQuery): Cursor {
            // Passes no cancellation signal; the caller owns the returned cursor and must close
            // it.
            val cursor = db.query(query, null)
            return cursor
        }

        @JvmStatic
        fun hasVisibleActions(layout: DialogActionButtonLayout?): Boolean {
            if (layout == null) {
                return false
            }
            // A null layout counts as having no actions; otherwise one visible button or a visible
            // checkbox prompt is enough.
            return layout.visibleButtons.isNotEmpty() || isViewVisible(layout.checkBoxPrompt)
        }

        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // In the three loader methods the ModuleHelpers class monitor is always taken first,
            // then the thread's monitor or Void's class monitor, never the reverse.
            synchronized(ModuleHelpers::class.java) {
                if (dynamiteClassLoader == null) {
                    dynamiteClassLoader = getThreadClassLoader()
                }
                return dynamiteClassLoader
            }
        }

        @JvmStatic
        fun getThreadClassLoader(): ClassLoader? {
            synchronized(ModuleHelpers::class.java) {
                var loader: ClassLoader? = null
                // The loader thread is looked up or started only while none is cached; a null
                // result leaves dynamiteThread null, so the next call tries again.
                if (dynamiteThread == null) {
                    dynamiteThread = findOrCreateLoaderThread()
                    if (dynamiteThread == null) {
                        return loader
                    }
                }
                val thread: Thread = dynamiteThread!!

                // A SecurityException while reading the context class loader is logged and the
                // call returns null.
                synchronized(thread) {
                    try {
                        loader = thread.contextClassLoader
                    } catch (e: SecurityException) {
                        val string: String = e.message.toString()
                        if (string.isNotEmpty()) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader $string")
                        } else {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ")
                        }
                    }
                }
                return loader
            }
        }

        @JvmStatic
        fun findOrCreateLoaderThread(): Thread? {
            synchronized(ModuleHelpers::class.java) {
                var securityException: SecurityException? = null
                var nullableTargetGroup: ThreadGroup? = null
                var loaderThread: Thread? = null
                // The search starts from the main looper thread's group; without one, no loader
                // thread can be found or created.
                val thread = Looper.getMainLooper().thread
                val mainThreadGroup = thread.threadGroup

                if (mainThreadGroup == null) {
                    return null
                }
                synchronized(Void::class.java) {
                    try {
                        val allGroups = arrayOfNulls<ThreadGroup>(mainThreadGroup.activeGroupCount())
                        mainThreadGroup.enumerate(allGroups)
                        // Reuses an existing child group named dynamiteLoader or creates one under
                        // the main group, then looks inside it for a thread named GmsDynamite,
                        // which is returned as is if found.
                        nullableTargetGroup = allGroups.firstOrNull { "dynamiteLoader" == it!!.name }
                            ?: ThreadGroup(mainThreadGroup, "dynamiteLoader")
                        val threads = arrayOfNulls<Thread>(nullableTargetGroup!!.activeCount())
                        nullableTargetGroup!!.enumerate(threads)
                        loaderThread = threads.firstOrNull { "GmsDynamite" == it!!.name }

                        if (loaderThread != null) {
                            return loaderThread
                        }
                    } catch (e: SecurityException) {
                        securityException = e
                    }
                    // Only start a new loader thread when enumeration succeeded.
                    if (securityException == null) {
                        try {
                            // The new thread starts with a null context class loader. Until that
                            // changes, getThreadClassLoader returns null for it and
                            // getDynamiteClassLoader keeps retrying.
                            val newThread = LoaderThread(nullableTargetGroup!!)
                            loaderThread = newThread
                            newThread.contextClassLoader = null
                            newThread.start()
                        } catch (e: SecurityException) {
                            securityException = e
                        }
                    }
                    // A failure during enumeration or thread creation is logged, and loaderThread
                    // is still returned; it is null when enumeration failed.
                    securityException?.let {
                        val string = it.message.toString()
                        if (string.isNotEmpty()) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup $string")
                        } else {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ")
                        }
                    }
                    return loaderThread
                }
            }
        }
    }
}
