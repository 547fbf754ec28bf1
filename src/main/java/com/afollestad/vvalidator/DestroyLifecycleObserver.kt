/*
 * Registers a handler for the owner's destroy event through the annotation-based lifecycle
 * observer API.
 */
package com.afollestad.vvalidator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DestroyLifecycleObserver : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public fun onDestroy() {
    throw NullPointerException()
  }
}
