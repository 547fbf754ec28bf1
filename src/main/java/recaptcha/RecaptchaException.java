/*
 * Checked exception that pairs a message with the IOException that caused it.
 */
package recaptcha;

import androidx.annotation.RecentlyNonNull;

import java.io.IOException;

public final class RecaptchaException extends Exception
{
	public RecaptchaException(@RecentlyNonNull String str, @RecentlyNonNull IOException e)
	{
		super(str, e);
	}
}
