package com.app.sefamerve

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Pair
import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.util.c_2
import com.blankj.utilcode.util.h_2
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.jvm.internal.Lambda

/**
 * Dialog choice handler. option1 asks for the camera permission and captures once it is granted,
 * option2 opens the gallery picker, and any other text does nothing.
 */
class PhotoOptionDialogAction(val option1: String, val option2: String, val activity: MainActivity) : Lambda<Unit>(3),
    Function3<com.afollestad.materialdialogs.e_2, Int, CharSequence, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.e_2, ignore: Int, text: CharSequence) {
        when (text) {
            option1 -> {
                val permissions = arrayOf("CAMERA")
                val permissionUtils = c_2(*permissions)
                permissionUtils.a = CameraPermissionListener(activity)
                // New collections on every tap. b holds the permissions to request, c those still
                // denied, d those granted, e those not declared in the manifest.
                permissionUtils.b = LinkedHashSet<String>()
                permissionUtils.c = ArrayList<String>()
                permissionUtils.d = ArrayList<String>()
                permissionUtils.e = ArrayList<String>()
                permissionUtils.f = ArrayList<String>()
                val requestedPermissions = ArrayList<String>()
                val missingPermissions = ArrayList<String?>()
                val packageName = h_2.a().packageName
                val packageManager = h_2.a().packageManager
                // If the package lookup fails, no permission counts as declared, so the camera
                // group lands in the missing list.
                val manifestPermissions: List<String> = try {
                    val declared = packageManager.getPackageInfo(packageName, 4096).requestedPermissions
                    // requestedPermissions is null when the manifest declares no permissions.
                    if (declared == null) emptyList() else declared.asList()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    emptyList()
                }
                val permission: String? = permissions[0]
                // Expand the permission group into the single permissions it stands for
                val group: Array<String> = when (permission) {
                    null -> arrayOf()
                    "LOCATION" -> f4.a_2.d
                    "SENSORS" -> f4.a_2.h
                    "STORAGE" -> f4.a_2.j
                    "SMS" -> f4.a_2.i
                    "PHONE" -> if (Build.VERSION.SDK_INT < 26) f4.a_2.g else f4.a_2.f
                    "ACTIVITY_RECOGNITION" -> f4.a_2.k
                    "CONTACTS" -> f4.a_2.c
                    "CALENDAR" -> f4.a_2.a
                    "MICROPHONE" -> f4.a_2.e
                    "CAMERA" -> f4.a_2.b
                    else -> arrayOf(permission)
                }
                // Only group members declared in the manifest are requested. If none is, the group
                // name itself is recorded as missing and logged.
                var declaredInManifest = false
                for (groupPermission in group) {
                    if (manifestPermissions.contains(groupPermission)) {
                        requestedPermissions.add(groupPermission)
                        declaredInManifest = true
                    }
                }
                if (!declaredInManifest) {
                    missingPermissions.add(permission)
                    Log.e("PermissionUtils", "U should add the permission of $permission in manifest.")
                }
                val pair = Pair.create(requestedPermissions, missingPermissions)
                permissionUtils.b.addAll(pair.first)
                permissionUtils.e.addAll(pair.second)
                for (candidate in permissionUtils.b) {
                    // A result of 0 puts the permission in d, and any other result puts it in c.
                    if (j1.a_2.a(h_2.a(), candidate) == 0) {
                        permissionUtils.d.add(candidate)
                        continue
                    }
                    permissionUtils.c.add(candidate)
                }
                // Nothing left to ask for, so the callback fires at once: a() only when nothing is
                // missing from the manifest, b() otherwise. Clearing a stops it from firing twice.
                if (permissionUtils.c.isEmpty()) {
                    val callback = permissionUtils.a
                    if (callback != null) {
                        if (permissionUtils.e.isEmpty()) {
                            callback.a()
                        } else {
                            callback.b()
                        }
                        permissionUtils.a = null
                    }
                } else {
                    // If c_2.a_2.b is null, no request is shown and neither callback runs.
                    val delegate = c_2.a_2.b
                    if (delegate != null) {
                        val intent = Intent(h_2.a(), UtilsTransActivity::class.java)
                        intent.putExtra("extra_delegate", delegate)
                        intent.putExtra("TYPE", 1)
                        intent.addFlags(268435456)
                        h_2.a().startActivity(intent)
                    }
                }
            }
            option2 -> {
                val easyImage = activity.imagePicker.value
                easyImage.a()
                val caller = ie.a_2.b(activity)
                val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Whether several images may be picked follows easyImage.d.
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", easyImage.d)
                // This request code differs from the camera's 34964, so the two results can be
                // told apart.
                caller.a(intent, 34962)
            }
        }
    }

}
