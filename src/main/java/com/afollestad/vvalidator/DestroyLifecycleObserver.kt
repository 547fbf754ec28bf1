package com.afollestad.vvalidator

import androidx.lifecycle.e0_2
import androidx.lifecycle.n_2
import androidx.lifecycle.v

/**
 * Its only handler is bound to the ON_DESTROY event.
 */
class DestroyLifecycleObserver : v {

  @e0_2(n_2.a_2.ON_DESTROY)
  public fun onDestroy() {
    throw NullPointerException()
  }
}
