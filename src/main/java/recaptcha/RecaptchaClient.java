package recaptcha;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;

import tasks.ResultTask;

/**
 * All three methods return a ResultTask rather than a direct result; execute and close need a
 * RecaptchaHandle.
 */
public interface RecaptchaClient
{
	@RecentlyNonNull
	ResultTask initialize();
	@RecentlyNonNull
	ResultTask execute(@RecentlyNonNull RecaptchaHandle recaptchaHandle, @RecentlyNonNull RecaptchaAction recaptchaAction);
	@RecentlyNonNull
	ResultTask close(@RecentlyNonNull RecaptchaHandle recaptchaHandle);
}
