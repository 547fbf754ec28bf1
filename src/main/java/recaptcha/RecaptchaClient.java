/*
 * Client contract for reCAPTCHA as asynchronous Tasks. initialize yields a handle, execute uses
 * that handle to run an action and produce result data, and close takes the handle and reports a
 * Boolean.
 */
package recaptcha;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;

import com.google.android.gms.tasks.Task;

public interface RecaptchaClient
{
	@RecentlyNonNull
	Task<RecaptchaHandle> initialize();
	@RecentlyNonNull
	Task<RecaptchaResultData> execute(@RecentlyNonNull RecaptchaHandle recaptchaHandle, @RecentlyNonNull RecaptchaAction recaptchaAction);
	@RecentlyNonNull
	Task<Boolean> close(@RecentlyNonNull RecaptchaHandle recaptchaHandle);
}
