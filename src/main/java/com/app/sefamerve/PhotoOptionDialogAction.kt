package com.app.sefamerve

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/**
 * Dialog choice handler. takePhotoText asks for the camera permission and captures once it is granted,
 * chooseOnGalleryText opens the gallery picker, and any other text does nothing.
 */
class PhotoOptionDialogAction(val takePhotoText: String, val chooseOnGalleryText: String, val activity: MainActivity)  :
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, ignore: Int, text: CharSequence) {
        when (text) {
            takePhotoText -> {
                // The camera permission is asked first; CameraPermissionListener captures once it is granted.
                PermissionUtils.permission(PermissionConstants.CAMERA).callback(CameraPermissionListener(activity)).request()
            }
            chooseOnGalleryText -> {
                activity.imagePicker.value.openGallery(activity)
            }
        }
    }

}
