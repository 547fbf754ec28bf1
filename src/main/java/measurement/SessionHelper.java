package measurement;

import app.AppInstance;

import common.Checks;

import java.util.ArrayList;
import java.util.HashMap;

public final class SessionHelper
{
	public SessionHelper(SessionTask listener, AppInstance firebaseApp)
	{
		// Both arguments are checked before anything else is constructed.
		Checks.checkNotNull(listener);
		Checks.checkNotNull(firebaseApp);
		new HashMap();
		new ArrayList();
	}
}
