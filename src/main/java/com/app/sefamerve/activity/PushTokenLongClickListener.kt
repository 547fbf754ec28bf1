/*
 * Long-press handler that copies the stored push token to the system clipboard as plain text and
 * confirms it with a long toast.
 */
package com.app.sefamerve.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import preferences.AppPreferences

class PushTokenLongClickListener(val activity: TestActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // When no token is stored, the getString default makes the copied text empty.
        val clip = ClipData.newPlainText("asd", AppPreferences.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN", ""))
        clipboard.setPrimaryClip(clip)
        ToastUtils.showLong("Push Token Kopyalandı")
        // Returning true marks the long press as consumed.
        return true
    }
}
