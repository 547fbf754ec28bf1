package com.app.sefamerve

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.c_2
import java.io.File
import pl.aprilapps.easyphotopicker.MediaFile

/**
 * Permission callback for the camera: a() starts a capture into a new cache file, b() shows the
 * permission text as a long toast.
 */
class CameraPermissionListener(private val activity: MainActivity) : c_2.b_2 {
    // Permission granted: take a picture into a temporary cache file shared through the file provider
    override fun a() {
        val easyImage = activity.imagePicker.value
        easyImage.a()
        val caller = ie.a_2.b(activity)
        val context = easyImage.b
        val cacheDir = File(context.cacheDir, "EasyImage")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The millisecond prefix plus the random suffix that createTempFile adds give each capture
        // its own file.
        val file = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", cacheDir)
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".easyphotopicker.fileprovider",
            file
        )
        // Stored before launching so the later result can be matched to the file the camera writes
        // into.
        easyImage.a = MediaFile(uri, file)
        // Uses the caller's own context first, then the activity of a, then of c; if all are null
        // this throws.
        val callerContext: Context = caller.b ?: caller.a?.activity ?: caller.c?.activity
            ?: throw NullPointerException()
        val fileUri = easyImage.a!!.a
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
        try {
            // The camera app writes through the provider URI, so every app able to take the intent
            // gets access to it. A failure here is only logged, and the launch still goes ahead.
            cameraIntent.putExtra("output", fileUri)
            for (info in callerContext.packageManager.queryIntentActivities(cameraIntent, 65536)) {
                callerContext.grantUriPermission(info.activityInfo.packageName, fileUri, 3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val cameraApp = cameraIntent.resolveActivity(context.packageManager)
        if (cameraApp != null) {
            caller.a(cameraIntent, 34964)
        } else {
            Log.e("EasyImage", "No app capable of handling camera intent")
            easyImage.a()
        }
    }

    override fun b() {
        ToastUtils.a(
            activity.translations.common_photo_search_first_camera_permission_screen_text,
            Toast.LENGTH_LONG
        )
    }
}
