/*
 * A session task built from a sync context; the static pending list is shared by all instances.
 */
package measurement;

import sync.SyncContext;

import java.util.ArrayList;
import java.util.HashSet;

public final class SessionManager extends SessionTask
{
	public static ArrayList pending = new ArrayList();
	
	public SessionManager(SyncContext context)
	{
		super(context);
		new HashSet();
	}
}
