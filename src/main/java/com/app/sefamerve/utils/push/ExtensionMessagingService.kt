/*
 * Handles Firebase Cloud Messaging events. Messages that carry a notification part become a system
 * notification whose tap opens SplashActivity with the push data. A new token is saved in
 * AppPreferences, and a network-bound upload work request is queued for it. The saved token is
 * later read back as the notification channel id, so what onNewToken writes decides which channel
 * showNotification posts to.
 */
package com.app.sefamerve.utils.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.app.sefamerve.R
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.utils.SendDataWorker
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import preferences.AppPreferences

class ExtensionMessagingService : FirebaseMessagingService() {

    private val logTag = "ExtensionMessagingService"

    /**
     * Builds one notification whose tap opens SplashActivity, carrying pushData under
     * CLICK_PUSH_DATA. An empty pushData is passed through unchanged.
     */
    private fun showNotification(
        notificationTitle: String?,
        notificationBody: String?,
        pushData: String
    ) {
        LogUtils.d("sdasdaweqwewqe",pushData)
        val clickPushPendingIntent = Intent(this, SplashActivity::class.java).let { intent ->
            intent.putExtra("CLICK_PUSH_DATA", pushData)
            // If SplashActivity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Request code 0 with FLAG_ONE_SHOT lets the intent be sent once. From Android 12, the
            // mutability flag must be given explicitly.
            // FLAG_UPDATE_CURRENT puts this push's data into a still-unsent intent of an earlier
            // push, whose notification this one replaces.
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // The channel id is the push token saved by onNewToken, read with an empty default.
        val channelId = AppPreferences.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN", "")!!
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId).let { builder ->
            with(builder) {
                setSmallIcon(R.drawable.notification_icon)
                setColor(Color.parseColor("#3D183C"))
                setContentTitle(notificationTitle)
                setContentText(notificationBody)
                setAutoCancel(true)
                setSound(soundUri)
                setContentIntent(clickPushPendingIntent)
            }
            builder
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android 8 (API 26). Creating one with an existing id updates
        // that channel instead of adding a duplicate, and its description becomes this message's
        // body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            ).let {
                it.description = notificationBody
                it
            }
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        LogUtils.d("sametsametsamet-general", remoteMessage)
        // Only messages with a notification part reach showNotification. Data-only messages are
        // logged above and nothing else happens.
        remoteMessage.notification?.let { data ->

            if (remoteMessage.data.isNotEmpty()) {
                val pushData = remoteMessage.data
                LogUtils.d("sdasdaweqwewqe",pushData.toString())
                // The data map is passed as "{key=value" entries joined by "xxxxxx", as SplashActivity splits it.
                showNotification(data.title, data.body, pushClickData(pushData))

            } else {
                // Without a data map, a tap opens SplashActivity with empty push data.
                val pushData = remoteMessage.notification
                LogUtils.d("sdasdaweqwewqe",pushData)
                showNotification(data.title, data.body, "")

            }

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.d(logTag, "PUSH_TOKEN: $token")

        // Saved before the work is queued; showNotification later reads it as the channel id.
        AppPreferences.getInstance().putString("SPPARAM_PUSH_TOKEN", token)
        // The one-time work runs only when the device has a connected network. WorkManager keeps
        // the request across process death until it runs.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val uploadWorkRequest: WorkRequest =
            OneTimeWorkRequest.Builder(SendDataWorker::class.java)
                .addTag("SEND_TOKEN_WORK")
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(this).enqueue(uploadWorkRequest)

    }

}
