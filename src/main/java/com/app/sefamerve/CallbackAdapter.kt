package com.app.sefamerve

import androidx.activity.result.ActivityResult
import com.app.sefamerve.fragment.register.RegisterFragment
import com.facebook.login.LoginFragment

/**
 * Wraps one function for three callback interfaces. accept passes its argument straight through.
 */
class CallbackAdapter(val function: (Any?) -> Unit)
    : ec.c_2<Any?>
    , g8.f<Any?>
    , d.a_2<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }

    override fun a(o: Any?) {
        // Throws ClassCastException if o is not an ActivityResult.
        LoginFragment.d(function, o as ActivityResult)
    }

    override fun c(data: Any?) {
        RegisterFragment.invokeSuccessCallback(function, data)
    }
}
