package recaptcha;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.recaptcha.af;
import com.google.android.gms.internal.recaptcha.c1_2;
import com.google.android.gms.internal.recaptcha.d0_2;
import com.google.android.gms.internal.recaptcha.l0_2;
import com.google.android.gms.internal.recaptcha.l_2;
import com.google.android.gms.internal.recaptcha.s_2;
import com.google.android.gms.internal.recaptcha.t0_2;
import com.google.android.gms.internal.recaptcha.v;
import com.google.android.gms.internal.recaptcha.y0_2;
import com.google.android.gms.internal.recaptcha.ze;

import java.util.concurrent.ExecutorService;

import services.AvailabilityChecker;

public final class RecaptchaClientFactory
{
	public static final AvailabilityChecker availability;
	/**
	 * create() replaces 1 with 2 or 3 on its first call, so later calls skip the availability
	 * check.
	 */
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
		ExecutorService sharedExecutor = l0_2.a;
		// throw null raises a NullPointerException when status is 0.
		if (status == 0)
			throw null;
		
		if (status == 1)
		{
			// Results 1, 3 and 9 select the l_2 client; every other result selects s_2.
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
			v clientSupport = new v(context);
			d0_2 clientSettings = new d0_2(context);
			int clientMode = l_2.e;
			String p0 = "https://www.recaptcha.net/recaptcha/api3/accountchallenge";
			ExecutorService executor = c1_2.a;
			new StringBuilder(57).append(p0);
			ze.r();
			String p1 = "https://www.recaptcha.net/recaptcha/api3/accountverify";
			executor = c1_2.a;
			new StringBuilder(54).append(p1);
			af.r();
			// Created on first use and shared by every later l_2 client.
			if (y0_2.c == null)
			{
				y0_2.c = new y0_2(new t0_2());
			}
			return new l_2(context, clientSupport, clientSettings, y0_2.c);
		}
		else
			return new s_2(context);
	}
}
