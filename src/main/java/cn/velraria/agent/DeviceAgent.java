/*
 * Public entry point for tracking: each track call wraps a record-building task in a Thread, runs
 * it on a shared cached thread pool, then calls scheduleUpload. Records go into the local SQLite
 * buffer through RecordStore and are later posted by FlushTask or DelayedFlushTask. The static
 * flags and lastUrl are shared with those tasks; setAutoCollect matters only before the first
 * tracking call, since the crash handler is set up once.
 */
package cn.velraria.agent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velraria.agent.model.LocalRecord;
import cn.velraria.agent.session.CrashHandler;
import cn.velraria.agent.store.RecordStore;
import cn.velraria.agent.util.DeviceInfo;
import cn.velraria.agent.util.StatsKeys;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.lite.JsonDocument;

public class DeviceAgent
{

	/**
	 * The Thread objects handed to this pool are used only as Runnables, so their run() executes
	 * on a pool thread rather than as separately started threads.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Non-null while a delayed upload is pending; volatile because DelayedFlushTask resets it on
	 * the timer thread.
	 */
	static volatile Timer flushTimer = null;
	/**
	 * Read by StartTrackingTask and PageViewTask to decide whether they also save a child-page
	 * record.
	 */
	static boolean sendEnabled = true;
	private static boolean firstCall = true;
	private static boolean autoCollect = true;
	/**
	 * Set by the main start-tracking record; trackPageView copies it with new String, which throws
	 * NullPointerException while it is still null.
	 */
	static String lastUrl = null;

	/**
	 * Builds one placeholder per record: three records give "_id in (?,?,?)" with their three ids
	 * as arguments. The list must be non-empty, since an empty one makes the last-index assignment
	 * throw. Returns RecordStore's deleted count, or -1 on failure.
	 */
	static int deleteRecords(Context context, List<LocalRecord> records)
	{
		String deleteRecordIds[] = new String[records.size()];
		StringBuilder where = new StringBuilder("_id in (");
		for (int i = 0; i < records.size() - 1; i++)
		{
			where.append("?,");
			deleteRecordIds[i] = records.get(i).getId().toString();
		}
		where.append("?)");
		deleteRecordIds[records.size() - 1] = records.get(records.size() - 1)
				.getId().toString();
		RecordStore deleteStore = new RecordStore(context);
		return deleteStore.deleteRecords(context, where.toString(),
				deleteRecordIds);
	}

	/** The collector's base URL; the system property velraria.uploadUrl overrides the given one. */
	static String uploadUrl()
	{
		return System.getProperty("velraria.uploadUrl", "https://dc.stats.example:8080/rest/");
	}

	public static void startTracking(Context context)
	{
		Thread task = new Thread(new StartTrackingTask(context));
		executor.execute(task);
		scheduleUpload(context);
	}

	public static void trackChildPage(Context context, String url)
	{
		Thread task = new Thread(new ChildPageTask(context, url));
		executor.execute(task);
		scheduleUpload(context);
	}

	public static void trackError(Context context, String er, String content)
	{
		Thread task = new Thread(new ErrorTask(context, er, content));
		executor.execute(task);
		scheduleUpload(context);
	}

	static void savePageRecord(Context context, String url, String ciFlg,
			String enterFlg, boolean mainFlg)
	{
		LocalRecord record = new LocalRecord();
		record.setType(StatsKeys.STATE_NONE);
		Date now = new Date();
		// Millisecond offset from StatsKeys.BASE_TIMESTAMP; the upload tasks order by this sid to
		// send the oldest records first.
		record.setSid(now.getTime() - StatsKeys.BASE_TIMESTAMP);
		Map<String, String> pageRecord = DeviceInfo.buildPageRecord(context,
				url, ciFlg, enterFlg, now);
		// Only a main call with no URL updates lastUrl, taking whatever URL DeviceInfo put into
		// the built record.
		if (mainFlg == true && TextUtils.isEmpty(url))
		{
			lastUrl = pageRecord.get("url");
		}
		record.setContent((new JsonDocument(pageRecord)).toString());
		RecordStore recordStore = new RecordStore(context);
		long rowID = record.save(recordStore, context);
		Log.d("DeviceAgent", "**saveRecord*****record******"
				+ record.getContent() + "***rowID***" + rowID);

	}

	public static void trackEvent(Context context, String eventId, Map eval)
	{
		Thread task = new Thread(new MappedEventTask(context, eventId, eval));
		executor.execute(task);
		scheduleUpload(context);
	}

	public static void setSendEnabled(boolean enable)
	{
		sendEnabled = enable;
	}

	public static void trackPageView(Context context)
	{
		// The copy fixes the page name at call time; PageViewTask still reads lastUrl again when
		// it runs.
		String pageName = new String(lastUrl);
		Thread task = new Thread(new PageViewTask(context, pageName));
		executor.execute(task);
		scheduleUpload(context);
	}

	public static void trackChildPageView(Context context, String pageName)
	{
		Thread task = new Thread(new ChildPageViewTask(context, pageName));
		executor.execute(task);
		scheduleUpload(context);
	}

	public static void setAutoCollect(boolean _collect)
	{
		autoCollect = _collect;
	}
	
	public static void trackEventName(Context context,String eventId){
		Thread task = new Thread(new EventNameTask(context, eventId));
		executor.execute(task);
		scheduleUpload(context);
	}
	
	/**
	 * Runs on the caller's thread, unlike trackError, which queues the same work through
	 * ErrorTask.
	 */
	public static void saveErrorRecord(Context context, String er, String content)
	{
		LocalRecord record = new LocalRecord();
		record.setType(StatsKeys.STATE_TWO);
		Date now = new Date();
		record.setSid(now.getTime() - StatsKeys.BASE_TIMESTAMP);
		Map<String, String> errorRecord = DeviceInfo.buildErrorRecord(context,
				er, content, now);
		record.setContent((new JsonDocument(errorRecord)).toString());
		RecordStore recordStore = new RecordStore(context);
		long rowID = record.save(recordStore, context);
		Log.d("DeviceAgent", "***saveError****record******"
				+ record.getContent() + "***rowID***" + rowID);
	}

	public static void trackUser(Context context, String userInfo)
	{
		// User info is stored as an error-type record, with "user" in the page slot.
		saveErrorRecord(context, "user", userInfo);
	}

	// The first call installs the crash handler and uploads after a short delay;
	// later calls schedule at most one pending upload.
	private static synchronized void scheduleUpload(Context context)
	{
		if (firstCall)
		{

			firstCall = false;
			if (autoCollect == true)
			{
				CrashHandler crashHandler = CrashHandler.getInstance();
				crashHandler.init(context.getApplicationContext());
			}
			Timer initialTimer = new Timer();
			// The first upload uses its own timer and FlushTask, which never sets flushTimer, so a
			// later call can still schedule a delayed upload meanwhile.
			scheduleOnce(initialTimer, new FlushTask(context), 5000L);
		}
		else
		{
			// Checked and set under the class lock, so concurrent tracking calls create at most
			// one pending delayed upload.
			if (flushTimer == null)
			{
				flushTimer = new Timer();
				scheduleOnce(flushTimer, new DelayedFlushTask(context),
						StatsKeys.TIMEOUT_MS);
			}
		}

	}

	// Runs the task once on the given timer, then cancels the timer so its thread ends.
	private static void scheduleOnce(final Timer timer, final TimerTask task, long delay)
	{
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				try
				{
					task.run();
				}
				finally
				{
					// Cancelling in finally happens even when the task throws, so no timer thread
					// is left running.
					timer.cancel();
				}
			}
		}, delay);
	}
}
