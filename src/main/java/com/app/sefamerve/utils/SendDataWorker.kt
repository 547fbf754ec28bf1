package com.app.sefamerve.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import app.di.ApiRequest
import preferences.AppPreferences

class SendDataWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val service = ApiRequest.getService()
        val pushToken = AppPreferences.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN", "")

        try {
            // The country id falls back to 215 when none is stored and is sent as text.
            val result = service.updateSettings(deviceId = pushToken!!, countryId = AppPreferences.getInstance().preferences.getInt("SPPARAM_SELECTED_COUNTRY_ID", 215).toString())

            LogUtils.a("SEND_DATA_WORKER result ${result.result} token:$pushToken")
        } catch (e: Exception) {
            LogUtils.e(e)
            // A request that threw is retried by WorkManager.
            return Result.retry()
        }

        return Result.success()
    }
}
