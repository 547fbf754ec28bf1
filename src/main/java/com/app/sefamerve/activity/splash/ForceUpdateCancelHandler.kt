/*
 * Cancel handler for the force update dialog; declining the update closes the splash screen.
 */
package com.app.sefamerve.activity.splash

import com.afollestad.materialdialogs.MaterialDialog

class ForceUpdateCancelHandler(val activity: SplashActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.finish()
    }
}
