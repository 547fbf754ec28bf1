package com.app.sefamerve

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Permission callback for the camera: onGranted starts a capture into a new cache file, onDenied shows the
 * permission text as a long toast.
 */
class CameraPermissionListener(private val activity: MainActivity) : PermissionUtils.SimpleCallback {
    // Permission granted: take a picture into a temporary cache file shared through the file provider
    override fun onGranted() {
        activity.imagePicker.value.openCameraForImage(activity)
    }

    override fun onDenied() {
        ToastUtils.showLong(
            activity.translations.common_photo_search_first_camera_permission_screen_text
        )
    }
}
