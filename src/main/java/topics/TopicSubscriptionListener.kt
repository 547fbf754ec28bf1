/*
 * Logs, under the FirebaseAnalytics tag, whether subscribing to the region's topic succeeded.
 */
package topics

import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The listener reporting the outcome of the topic subscription for region.
 */
class TopicSubscriptionListener(private val region: String) : OnCompleteListener<Void> {

    /**
     * The outcome is only logged, and a failure is not retried here.
     */
    override fun onComplete(task: Task<Void>) {
        // A cancelled task and a failed task both count as not subscribed and are logged at error
        // level.
        if (task.isSuccessful) LogUtils.d("FirebaseAnalytics", "User successfully subscribe to region $region")
        else LogUtils.e("FirebaseAnalytics", "User not subscribe to region $region")
    }
}
