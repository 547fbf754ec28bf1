/*
 * Holds the application context and a single-thread executor for measurement work. The executor
 * keeps at most one worker, queues further jobs in an unbounded queue, and lets an idle worker
 * exit after one minute. Its threads come from MeasurementThreadFactory, are named measurement-1,
 * measurement-2 and so on, and run at background priority. Tasks it creates report failures
 * through this manager's uncaughtHandler, and assertWorkerThread throws unless the caller runs on
 * one of those threads.
 */
package measurement;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.common.internal.Preconditions;

import sync.SyncService;

@SuppressLint("StaticFieldLeak")
public final class MeasurementManager
{
	public volatile SyncService service;
	public Thread.UncaughtExceptionHandler uncaughtHandler;
	public final Context context;
	public final MeasurementExecutor executor;
	public static volatile MeasurementManager instance;
	
	public MeasurementManager(Context context)
	{
		// Keeps the application context instead of the caller's, so a long-lived manager does not
		// hold on to an activity or other short-lived context.
		Context applicationContext = context.getApplicationContext();
		Preconditions.checkNotNull(applicationContext);
		this.context = applicationContext;
		
		executor = new MeasurementExecutor();
		
		new CopyOnWriteArrayList();
		new MeasurementState();
	}
	
	public static void assertWorkerThread()
	{
		if (Thread.currentThread() instanceof MeasurementThread)
			return;
		
		throw new IllegalStateException("Call expected from worker thread");
	}
	
	public final class MeasurementExecutor extends ThreadPoolExecutor
	{
		public MeasurementExecutor()
		{
			super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
			setThreadFactory(new MeasurementThreadFactory());
			allowCoreThreadTimeOut(true);
		}
		
		@Override
		public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value)
		{
			return new MeasurementFutureTask(this, runnable, value);
		}
		
		// Gives tasks access to the owning manager's uncaught-exception handler.
		public final MeasurementManager getManager()
		{
			return MeasurementManager.this;
		}
	}
	
	public static final class MeasurementThreadFactory implements ThreadFactory
	{
		public static final AtomicInteger threadCount = new AtomicInteger();
		
		@Override
		public final Thread newThread(Runnable runnable)
		{
			String name = "measurement-" + threadCount.incrementAndGet();
			return new MeasurementThread(runnable, name);
		}
	}
	
	public static final class MeasurementThread extends Thread
	{
		public MeasurementThread(Runnable runnable, String name)
		{
			super(runnable, name);
		}
		
		@Override
		public final void run()
		{
			// Process.setThreadPriority acts on the calling thread, so it is set inside run, on
			// the worker itself; 10 is the background priority.
			android.os.Process.setThreadPriority(10);
			super.run();
		}
	}
}
