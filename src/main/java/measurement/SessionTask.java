package measurement;

import com.google.android.gms.common.internal.Preconditions;

import sync.SyncContext;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionTask
{
	public final Object helper;
	public final Serializable entries;
	public final Object request;
	
	/**
	 * Stores the three strings as given; onTokenStored relies on all three being Strings.
	 */
	public SessionTask(String token, String keyNamespace, String keyName)
	{
		helper = token;
		entries = keyNamespace;
		request = keyName;
	}
	
    /**
     * Here the fields hold a list, a SessionHelper and the context, so onTokenStored cannot cast them to
     * String for these instances.
     */
    public SessionTask(SyncContext context)
    {
        super();
        // Checked first, before the helper is built with this instance.
        Preconditions.checkNotNull(context.source);
        entries = new ArrayList();
        helper = new SessionHelper(this, context.app);
        request = context;
    }
	
	public final void onTokenStored(Object task)
	{
		String.format("A session storage token (%s) is stored for key: %s:%s", (String)helper, (String)entries, (String)request);
	}
	
	public final void onFailure(Throwable e)
	{
		e.getMessage();
	}
}
