package com.app.sefamerve

import android.os.Looper
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.app.sefamerve.activity.splash.SplashViewModel
import com.app.sefamerve.utils.SendDataWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import shopstub.ShopServer

@RunWith(RobolectricTestRunner::class)
class PushTokenWorkTest {
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    /**
     * The token work as the messaging service queues it: WorkManager starts from App, the work waits
     * in the queue, and once started (the host's job scheduler part, which Robolectric does not run)
     * the worker sends the token with the stored country and language to the shop.
     */
    @Test
    fun tokenWorkSendsTheStoredCountry() {
        AppPreferences.getInstance().putString("SPPARAM_PUSH_TOKEN", "token-1")
        AppPreferences.getInstance().putInt(222, "SPPARAM_SELECTED_COUNTRY_ID")
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "de")
        val request = OneTimeWorkRequest.Builder(SendDataWorker::class.java).addTag("SEND_TOKEN_WORK")
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        workManager.enqueue(request).result.get()
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag("SEND_TOKEN_WORK").get().single().state)
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(request.stringId)
        val end = System.currentTimeMillis() + 20000
        while (workManager.getWorkInfoById(request.id).get()?.state != WorkInfo.State.SUCCEEDED) {
            check(System.currentTimeMillis() < end) { "work state ${workManager.getWorkInfoById(request.id).get()?.state}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The update the worker sent set the session's language, which the translations now follow.
        val vm = GlobalContext.get().get<SplashViewModel>()
        vm.getTranslations()
        ShopTestServer.await(vm.translationsResult)
        val data = ShopServer.loadData()
        val de = data.getAsJsonArray("languages").map { it.asString }.indexOf("de")
        assertEquals(data.getAsJsonObject("translations").getAsJsonArray("common_cancel_btn")[de].asString,
            vm.translationsResult.value!!.data!!.translations.common_cancel_btn)
    }
}
