/*
 * Takes an exclusive lock on a file in the app's files directory so that processes sharing that
 * directory run a section one at a time, and also holds other pairs in the same two slots.
 * acquireFileLock opens the file, waits in FileChannel.lock and returns an instance with the
 * channel in primary and the lock in secondary, or null when locking fails. releaseLock casts both
 * slots, so it works only on such an instance. The typed factories pair a raw value with a config
 * value built from the configured one.
 */
package app.sync

import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import config.BooleanConfigValue
import config.ConfigValue
import config.IntConfigValue
import config.LongConfigValue
import config.StringConfigValue
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.HashMap
import org.koin.core.Koin
import records.RecordSource

// Holds two values whose meaning depends on the constructor used.
class CrossProcessLock {
    @JvmField
    val secondary: Any?

    @JvmField
    val primary: Any?

    constructor(source: RecordSource?, key: String?) {
        secondary = source
        primary = key
    }

    /**
     * acquireFileLock passes the channel first and the lock second; releaseLock casts primary to
     * FileChannel and secondary to FileLock, so that order must hold.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor(configValue: ConfigValue?, value: Any?) {
        secondary = configValue
        primary = value
    }

    constructor(_koin: Koin) {
        primary = _koin
        // Each instance gets its own empty map in secondary, next to the Koin instance in primary.
        secondary = HashMap<Any, Any>()
    }

    /**
     * Releases the lock before closing its channel; an IOException from either step is logged and
     * not rethrown, and one from release skips the close.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {
        private const val GEN_FID_LOCK_FILE_NAME = "generatefid.lock"
        private const val TAG = "CrossProcessLock"

        @JvmStatic
        fun acquireFileLock(applicationContext: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val lockFile = File(applicationContext.filesDir, GEN_FID_LOCK_FILE_NAME)
                val randomAccessFile = RandomAccessFile(lockFile, "rw")
                channel = randomAccessFile.channel
                // Blocks until any other process's overlapping lock on the file is released;
                // OverlappingFileLockException means this JVM already holds a lock on it.
                lock = channel.lock()
                return CrossProcessLock(channel, lock)
            } catch (t: Throwable) {
                // Only these failures are tolerated; anything else propagates.
                if (t !is IOException && t !is Error && t !is OverlappingFileLockException) {
                    throw t
                }
                // If we were unable to acquire the lock, we proceed without it.
                Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", t)
            }

            // Something went wrong in file lock management. Act as if we were unable to acquire
            // the lock.
            if (lock != null) {
                // Reached only after a tolerated failure; whatever was opened before it is
                // released and closed, and further IOExceptions are ignored.
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            // Null tells the caller it holds no lock, so it must not call releaseLock.
            return null
        }

        @JvmStatic
        fun ofInt(value: Int, configured: Int): CrossProcessLock {
            // For ofInt(5, 10), secondary becomes IntConfigValue(10) and primary holds 5; the
            // other factories fill the slots the same way.
            return CrossProcessLock(IntConfigValue(configured), value)
        }

        @JvmStatic
        fun ofLong(value: Long, configured: Long): CrossProcessLock {
            return CrossProcessLock(LongConfigValue(configured), value)
        }

        @JvmStatic
        fun ofString(value: String?, configured: String?): CrossProcessLock {
            return CrossProcessLock(StringConfigValue(configured), value)
        }

        @JvmStatic
        fun ofBoolean(value: Boolean, configured: Boolean): CrossProcessLock {
            return CrossProcessLock(BooleanConfigValue(configured), value)
        }
    }
}
