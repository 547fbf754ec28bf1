package com.app.sefamerve

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/**
 * Dialog choice handler. option1 asks for the camera permission and captures once it is granted,
 * option2 opens the gallery picker, and any other text does nothing.
 */
class PhotoOptionDialogAction(val option1: String, val option2: String, val activity: MainActivity)  :
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, ignore: Int, text: CharSequence) {
        when (text) {
            option1 -> {
                // The camera permission is asked first; CameraPermissionListener captures once it is granted.
                PermissionUtils.permission(PermissionConstants.CAMERA).callback(CameraPermissionListener(activity)).request()
            }
            option2 -> {
                activity.imagePicker.value.openGallery(activity)
            }
        }
    }

}
