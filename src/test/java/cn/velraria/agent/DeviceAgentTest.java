/*
 * Checks the device agent under Robolectric against a local collector server. It covers which
 * page, event and error records get stored, and that a crash is stored before the previous
 * uncaught-exception handler runs. It also covers how flushing uploads, deletes or keeps records.
 * Each test starts from AgentTestSupport.setUp, which leaves the collector refusing uploads and
 * cancels any pending flush timer; tests that need accepted uploads switch refusing off
 * themselves.
 */
package cn.velraria.agent;

import static cn.velraria.agent.AgentTestSupport.await;
import static cn.velraria.agent.AgentTestSupport.collector;
import static cn.velraria.agent.AgentTestSupport.pages;
import static cn.velraria.agent.AgentTestSupport.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.velraria.agent.session.CrashHandler;
import cn.velraria.agent.util.StatsKeys;
import collector.CollectorServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAgentTest
{
	private Context ctx;

	@Before
	public void setUp() throws Exception
	{
		ctx = RuntimeEnvironment.getApplication();
		AgentTestSupport.setUp(ctx, "x.HomeScreen");
	}

	@Test
	public void enterAndLeaveScreenAndChildPageStorePageRecords() throws Exception
	{
		DeviceAgent.startTracking(ctx);
		await(ctx, 0, 2); // leaving needs the url the enter record took
		DeviceAgent.trackPageView(ctx);
		DeviceAgent.trackChildPage(ctx, "tab");
		DeviceAgent.trackChildPageView(ctx, "tab");
		// Comparing the sorted strings checks which of the six records exist and leaves their save
		// order free.
		assertEquals(Arrays.asList("_trackPageview 0 x.HomeScreen", "_trackPageview 1 x.HomeScreen",
				"_trackPageviewChild 0 tab", "_trackPageviewChild 0 x.HomeScreen",
				"_trackPageviewChild 1 tab", "_trackPageviewChild 1 x.HomeScreen"),
				pages(await(ctx, 0, 6)));
	}

	@Test
	public void sendDisabledStoresNoChildRecordOnEnter() throws Exception
	{
		// Restored in finally because the agent's state is static and would carry into later
		// tests.
		DeviceAgent.setSendEnabled(false);
		try
		{
			DeviceAgent.startTracking(ctx); // when on, the child record is stored first
			assertEquals(Arrays.asList("_trackPageview 0 x.HomeScreen"), pages(await(ctx, 0, 1)));
		}
		finally
		{
			DeviceAgent.setSendEnabled(true);
		}
	}

	@Test
	public void eventsWithAndWithoutLabelAreStored() throws Exception
	{
		DeviceAgent.trackEvent(ctx, "ev_label", Collections.singletonMap("", "lbl"));
		DeviceAgent.trackEventName(ctx, "ev_plain");
		List<String> got = new ArrayList<String>();
		for (JSONObject r : await(ctx, 1, 2))
			got.add(r.getString("type") + " " + r.getString("eventid") + " " + r.get("params"));
		Collections.sort(got);
		// A labelled event stores its map as the params JSON. trackEventName stores none, so r.get
		// yields JSON null, which prints as null.
		assertEquals(Arrays.asList("_trackEvent ev_label {\"\":\"lbl\"}", "_trackEvent ev_plain null"), got);
	}

	@Test
	public void reportedErrorAndUncaughtExceptionAreStored() throws Exception
	{
		DeviceAgent.trackUser(ctx, "reported");
		// CrashHandler.init installs itself as the default uncaught-exception handler, so the
		// prior one is saved here and put back in finally.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		CrashHandler.getInstance().init(ctx);
		try
		{
			// The uncaught exception goes to the crash handler, which stores it as a system error
			// whose info is the message; join waits for that to finish.
			Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
			t.start();
			t.join();
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		List<String> got = new ArrayList<String>();
		for (JSONObject r : await(ctx, 2, 2))
			got.add(r.getString("type") + " " + r.getString("errortype") + " " + r.getString("errorinfo"));
		Collections.sort(got);
		assertEquals(Arrays.asList("_trackError system boom", "_trackError user reported"), got);
	}

	@Test
	public void uncaughtExceptionIsStoredThenHandedToThePreviousHandler() throws Exception
	{
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		List<String> handedOn = new ArrayList<String>();
		Thread.setDefaultUncaughtExceptionHandler((th, ex) -> {
			try
			{
				// The store is read synchronously inside the handler, so a count of 1 shows the
				// crash record was saved before the hand-off.
				handedOn.add(ex.getMessage() + " " + records(ctx, 2).size());
			}
			catch (Exception e)
			{
				handedOn.add(e.toString());
			}
		});
		CrashHandler.getInstance().init(ctx);
		try
		{
			Thread t = new Thread(() -> { throw new IllegalStateException("crash"); });
			t.start();
			t.join();
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		assertEquals(Arrays.asList("crash 1"), handedOn); // stored before the process is ended
	}

	@Test
	public void flushSendsBatchesOfAtMost20_deletesAccepted_keepsRefused() throws Exception
	{
		// 21 error records make one full batch of 20 plus a batch of 1.
		for (int i = 0; i < 21; i++)
			DeviceAgent.trackUser(ctx, "batch" + i);
		new FlushTask(ctx).run(); // the collector refuses
		// Refused uploads delete nothing.
		assertEquals(21, records(ctx, 2).size());
		collector.setRefusing(false);
		new FlushTask(ctx).run();
		assertEquals(0, records(ctx, 2).size());
		List<String> sent = new ArrayList<String>();
		// Only uploads holding batch records count, which leaves out uploads from other tests that
		// reach the shared collector. The accepted run sends 20 then 1, which is why the store
		// ends up empty.
		for (CollectorServer.Upload u : collector.uploads())
			if (u.body.contains("\"batch"))
				sent.add(u.path + " " + u.accepted + " " + new JSONArray(u.body).length());
		assertEquals(Arrays.asList("/rest/recordDeviceErrorAndroid false 20",
				"/rest/recordDeviceErrorAndroid false 20", "/rest/recordDeviceErrorAndroid true 20",
				"/rest/recordDeviceErrorAndroid true 1"), sent);
		// records go up with the manifest's channel and appkey
		JSONObject up = new JSONArray(collector.uploads().get(collector.uploads().size() - 1).body).getJSONObject(0);
		assertEquals("1000 yidai", up.optString("channel") + " " + up.optString("appkey"));
	}

	@Test
	public void flushWithoutNetworkKeepsRecords() throws Exception
	{
		collector.setRefusing(false);
		// With no active network the device looks offline, so neither the immediate nor the
		// delayed flush task uploads, even though the collector now accepts.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		DeviceAgent.trackUser(ctx, "offline");
		new FlushTask(ctx).run();
		new DelayedFlushTask(ctx).run();
		assertEquals(1, records(ctx, 2).size());
	}

	@Test
	public void delayedFlushUploadsLater() throws Exception
	{
		collector.setRefusing(false);
		int timeout = StatsKeys.TIMEOUT_MS;
		// Lowered for this test and restored in finally, because the static field is shared with
		// later tests.
		StatsKeys.TIMEOUT_MS = 1000;
		try
		{
			DeviceAgent.trackUser(ctx, "late");
			DeviceAgent.trackEventName(ctx, "tick"); // the run's first call schedules the 5 s flush instead
			DeviceAgent.trackEventName(ctx, "tick");
			// A pending delayed flush shows as a non-null flushTimer.
			assertNotNull(DeviceAgent.flushTimer);
			assertEquals(1, records(ctx, 2).size()); // still stored until the timer fires
			// Polls for up to 6 s, longer than the 5 s delay, until flushTimer is cleared, which
			// marks the delayed flush as done.
			for (long end = System.currentTimeMillis() + 6000; DeviceAgent.flushTimer != null
					&& System.currentTimeMillis() < end; )
				Thread.sleep(10);
			assertEquals(0, records(ctx, 2).size());
			boolean sent = false;
			for (CollectorServer.Upload u : collector.uploads())
				sent |= u.accepted && u.body.contains("\"errorinfo\":\"late\"");
			assertTrue(sent);
		}
		finally
		{
			StatsKeys.TIMEOUT_MS = timeout;
		}
	}
}
