/*
 * Future task that reports a failed job before recording the failure. If the owning
 * MeasurementManager's uncaught-exception handler is set, the handler receives the throwable;
 * otherwise the error is logged under tag GAv4 when error-level logging (level 6) is enabled.
 * MeasurementExecutor.newTaskFor creates these, so runnables submitted there go through this path.
 */
package measurement;

import android.util.Log;

import java.util.concurrent.FutureTask;

public final class MeasurementFutureTask extends FutureTask
{
	public final MeasurementManager.MeasurementExecutor executor;
	
	public MeasurementFutureTask(MeasurementManager.MeasurementExecutor executor, Runnable runnable, Object value)
	{
		super(runnable, value);
		this.executor = executor;
	}
	
	@Override
	public final void setException(Throwable throwable)
	{
		Thread.UncaughtExceptionHandler handler = executor.getManager().uncaughtHandler;
		if (handler != null)
			handler.uncaughtException(Thread.currentThread(), throwable);
		else
		{
			boolean loggable = Log.isLoggable("GAv4", 6);
			if (loggable)
			{
				String str = String.valueOf(throwable);
				int i = str.length();
				// The extra 37 is the length of the fixed prefix, so the builder holds the whole
				// message without growing.
				StringBuilder sb = new StringBuilder(i + 37);
				sb.append("MeasurementExecutor: job failed with ");
				sb.append(str);
				Log.e("GAv4", sb.toString());
			}
		}
		
		super.setException(throwable);
	}
}
