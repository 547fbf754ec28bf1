package time

// The clock that timers read: Play services' Clock (DefaultClock reads SystemClock).
typealias TimeSource = com.google.android.gms.common.util.Clock
