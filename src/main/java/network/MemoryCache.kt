/*
 * Shares one LruCache of up to 100 entries, created on the first getInstance call.
 */
package network

import android.util.LruCache

/**
 * Process-wide in-memory cache of objects by key.
 */
class MemoryCache private constructor() : LruCache<String, Any>(100) {
    companion object {
        private val cache by lazy { MemoryCache() }

        @JvmStatic
        fun getInstance(): MemoryCache = cache
    }
}
