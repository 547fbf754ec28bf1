package com.app.sefamerve.utils

import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.a0_2
import com.google.firebase.messaging.d0_2

/**
 * This serves both as the continuation run on a prior task's result and as the listener reporting
 * the outcome for region.
 */
class RegionSubscriber(private val region: String) : OnCompleteListener<Void>, SuccessContinuation<d0_2, Void> {

    override fun then(subscriber: d0_2): Task<Void> {
        val task = subscriber.e(a0_2("S", region))
        subscriber.f()
        return task
    }

    /**
     * The outcome is only logged, and a failure is not retried here.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) LogUtils.a("FirebaseAnalytics", "User successfully subscribe to region $region")
        else LogUtils.b("FirebaseAnalytics", "User not subscribe to region $region")
    }
}
