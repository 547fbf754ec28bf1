/*
 * Tries the store app's market: scheme first. When no activity can handle it, startActivity throws
 * ActivityNotFoundException and the same package id is opened as a web page instead.
 */
package com.app.sefamerve.activity.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog

/**
 * "Update" of the forced-update dialog: opens the app's store page (the web page when no store app
 * is installed) and closes the splash, since the old version may not go on.
 */
class ForceUpdateConfirmHandler(val activity: SplashActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
        // Runs after whichever of the two intents started.
        activity.finish()
    }
}
