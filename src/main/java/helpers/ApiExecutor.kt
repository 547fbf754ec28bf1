/*
 * Runs suspend API calls on the main thread and posts their loading, success or error state to a
 * LiveData. It also stores objects as Gson JSON strings in AppPreferences. Every request entry
 * point funnels into request, and every storage entry point into savePreference.
 */
package helpers

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.murgupluoglu.request.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import preferences.AppPreferences
import retrofit2.HttpException

/**
 * Runs API calls into LiveData as RequestResult (1 loading, 2 success, 3 error) and keeps objects as
 * JSON in the app's preferences.
 */
object ApiExecutor {
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed request from cancelling the others. Dispatchers.Main lets
     * value be set directly, which LiveData requires on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Posts status 1 before block runs, then replaces it with 2 and the data, or with 3 on any
     * Exception. An HttpException is tagged with its status code, for example "404"; anything else
     * is tagged with its simple class name, such as "SocketTimeoutException".
     */
    fun <T> request(liveData: MutableLiveData<RequestResult<T>>, block: suspend () -> T): Job = scope.launch {
        liveData.value = RequestResult(status = 1)
        liveData.value = try {
            RequestResult(status = 2, data = block())
        } catch (e: Exception) {
            RequestResult(status = 3, tag = if (e is HttpException) e.code().toString() else e.javaClass.simpleName, message = e.message, throwable = e)
        }
    }

    /**
     * This, launchRequest and the two extension forms below are other names for request; all of
     * them reach the same code.
     */
    fun <T> execute(liveData: MutableLiveData<RequestResult<T>>, block: suspend () -> T) = request(liveData, block)

    fun <T> launchRequest(liveData: MutableLiveData<RequestResult<T>>, block: suspend () -> T) = request(liveData, block)

    @JvmName("executeExt")
    fun <T> MutableLiveData<RequestResult<T>>.execute(block: suspend () -> T) = request(this, block)

    @JvmName("requestExt")
    fun <T> MutableLiveData<RequestResult<T>>.request(block: suspend () -> T) = request(this, block)

    /**
     * A missing or empty string gives null without parsing; otherwise Gson parses the stored JSON
     * into cls.
     */
    fun <T> getStoredObject(key: String, cls: Class<T>): T? =
        AppPreferences.getInstance().getString(key, "").takeUnless { it.isNullOrEmpty() }?.let { gson.fromJson(it, cls) }

    /**
     * Writes through putString, so the value is committed before this returns.
     */
    fun savePreference(obj: Any?, key: String) = AppPreferences.getInstance().putString(key, gson.toJson(obj))

    fun saveToPreferences(obj: Any?, key: String) = savePreference(obj, key)

    fun saveParam(obj: Any?, key: String) = savePreference(obj, key)

    fun show(view: View) { view.visibility = View.VISIBLE }

    fun hide(view: View) { view.visibility = View.GONE }

    /** Stores obj as JSON under key (CartLoadObserver keeps the last loaded cart under "CART_MODEL"). */
    fun save(obj: Any?, key: String) = savePreference(obj, key)
    fun saveObject(obj: Any?, key: String) = savePreference(obj, key)
    fun gone(view: View) = hide(view)
}
