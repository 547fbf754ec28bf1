/*
 * Registers as a broadcast receiver but ignores every intent; it holds a static, nullable
 * connected flag.
 */
package measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver
{
	public static Boolean connected;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
