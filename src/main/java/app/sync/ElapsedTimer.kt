package app.sync

import android.os.SystemClock
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock

class ElapsedTimer(@JvmField val clock: Clock) {
    @JvmField
    var startTime = 0L

    init {
        Preconditions.checkNotNull(clock)
    }

    fun start() {
        // The clock must be the default one, which reads SystemClock
        clock as DefaultClock
        startTime = SystemClock.elapsedRealtime()
    }

    fun hasElapsed(duration: Long): Boolean {
        // Always return true if timer hasn't been started
        if (startTime == 0L) {
            return true
        }

        clock as DefaultClock
        // Strictly greater: started at 1000 ms with duration 500, this is false at 1500 and true
        // from 1501.
        return SystemClock.elapsedRealtime() - startTime > duration
    }
}
