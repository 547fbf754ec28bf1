package com.app.sefamerve.fragment.login

import com.google.android.gms.tasks.OnFailureListener

/**
 * A Play services failure listener; the failure is handed to LoginFragment.ignoreDestroyError
 * whatever the kind.
 */
class MultiModeCallback(val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        LoginFragment.ignoreDestroyError(e);
    }
}
