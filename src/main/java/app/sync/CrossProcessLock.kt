package app.sync

import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.q3
import com.google.android.gms.internal.recaptcha.b2
import com.google.android.gms.internal.recaptcha.zzag
import common.ServiceClient
import config.BooleanConfigValue
import config.ConfigValue
import config.IntConfigValue
import config.LongConfigValue
import config.StringConfigValue
import di.Container
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.HashMap
import records.RecordSource
import remote.RemoteTask
import tasks.ResultSink

// Holds two values whose meaning depends on the constructor used.
class CrossProcessLock : c0_2, RemoteTask {
    @JvmField
    val secondary: Any?

    @JvmField
    val primary: Any?

    constructor(source: RecordSource?, key: String?) {
        secondary = source
        primary = key
    }

    /**
     * acquireFileLock passes the channel first and the lock second; release2 casts primary to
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

    /**
     * Starts with primary as the container and an empty map as secondary.
     */
    constructor(_koin: Container) {
        primary = _koin
        secondary = HashMap<Any, Any>()
    }

    /**
     * Expects primary to be a q3 and secondary the String key passed to e.
     */
    override fun a(argument: com.google.android.gms.internal.measurement.p): q3 {
        val result = (primary as q3).a()
        result.e(secondary as String?, argument)
        return result
    }

    @Throws(RemoteException::class)
    override fun execute(client: com.google.android.gms.common.api.a_2.e_2, completion: ResultSink) {
        // Here secondary holds the key string wrapped into the request.
        val key = secondary as String?
        val serviceClient: ServiceClient = client as com.google.android.gms.internal.recaptcha.t_2
        val callback = com.google.android.gms.internal.recaptcha.o_2(completion)
        val service = serviceClient.getServiceInterface() as com.google.android.gms.internal.recaptcha.f
        val request = zzag(key, b2.a())
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.b)
        // Reading this field makes sure the parcel helper class is initialized
        com.google.android.gms.internal.recaptcha.m0_2.a
        parcel.writeStrongBinder(callback)
        // Marks the request as present before its fields follow in the parcel.
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        service.a(parcel, 5)
    }

    /**
     * Releases the lock before closing its channel; an IOException is logged and not rethrown.
     */
    fun release2() {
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
                // Blocks until this process holds an exclusive lock on the whole file;
                // OverlappingFileLockException means this JVM already holds an overlapping lock.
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
                // Reached only after a failure; close errors are ignored because null is returned
                // either way.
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
            return null
        }

        @JvmStatic
        fun ofInt(value: Int, configured: Int): CrossProcessLock {
            // For example, ofInt(3, 5) stores IntConfigValue(5) as secondary and 3 as primary.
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
