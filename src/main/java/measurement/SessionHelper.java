/*
 * Checks that both arguments are non-null; neither they nor the collections created here are
 * stored in fields.
 */
package measurement;

import app.AppInstance;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

public final class SessionHelper
{
	public SessionHelper(SessionTask listener, AppInstance firebaseApp)
	{
		Preconditions.checkNotNull(listener);
		Preconditions.checkNotNull(firebaseApp);
		new HashMap();
		new ArrayList();
	}
}
