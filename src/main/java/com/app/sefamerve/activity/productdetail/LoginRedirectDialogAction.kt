/*
 * Stateless dialog button callback that opens LoginAndRegisterActivity through ActivityUtils; it
 * ignores the dialog passed in.
 */
package com.app.sefamerve.activity.productdetail

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.blankj.utilcode.util.ActivityUtils

object LoginRedirectDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        ActivityUtils.startActivity(LoginAndRegisterActivity::class.java)
    }
}
