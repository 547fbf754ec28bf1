package com.app.sefamerve

import android.os.Looper
import com.murgupluoglu.request.RequestResult
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import shopstub.ShopServer

/** One stand-in shop for the whole test run; the app reaches it through the shop.server setting. */
object ShopTestServer {
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("shop.server", "http://127.0.0.1:${it.port()}") }
    }

    fun start() = server

    /** Runs the main looper until [liveData] holds a finished result (status 2 or 3), and returns every status seen. */
    fun <T> await(liveData: LiveData<RequestResult<T>>, timeoutMs: Long = 20000): List<Int> {
        val seen = mutableListOf<Int>()
        liveData.observeForever { seen.add(it.status) }
        val end = System.currentTimeMillis() + timeoutMs
        while (liveData.value?.status.let { it != 2 && it != 3 }) {
            check(System.currentTimeMillis() < end) { "no answer within $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }
}
