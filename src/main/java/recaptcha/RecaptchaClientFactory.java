/*
 * Returns a reCAPTCHA client for a context and checks Play services availability only once per
 * process. The static status starts at 1. The first create call replaces it with 2 or 3 from the
 * availability check, so later calls skip the check.
 */
package recaptcha;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;


import com.google.android.gms.recaptcha.Recaptcha;

import services.AvailabilityChecker;

public final class RecaptchaClientFactory
{
	public static final AvailabilityChecker availability;
	public static int status;
	
	static
	{
		status = 1;
		availability = AvailabilityChecker.INSTANCE;
    }
	
	@RecentlyNonNull
    public static RecaptchaClient create(@RecentlyNonNull Context context)
	{
		int enterpriseFlowSelection;
		// This class assigns only 1, 2 and 3; a status of 0 makes create throw a
		// NullPointerException.
		if (status == 0)
			throw null;
		
		if (status == 1)
		{
			// Results 1, 3 and 9 (Play services missing, disabled, invalid) give status 3, any other
			// result 2; either status gets the same client.
			int isGooglePlayServicesAvailable = availability.checkAvailability(context, 18223000);
			if (isGooglePlayServicesAvailable != 1 && isGooglePlayServicesAvailable != 9 && isGooglePlayServicesAvailable != 3)
				status = 2;
			else
				status = 3;
		}
		
		if (status == 0)
			throw null;
		
		enterpriseFlowSelection = status;
		if (enterpriseFlowSelection == 3)
		{
			return Recaptcha.getClient(context);
		}
		else
			return Recaptcha.getClient(context);
	}
}
