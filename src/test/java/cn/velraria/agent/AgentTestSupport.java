package cn.velraria.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import cn.velraria.agent.model.LocalRecord;
import cn.velraria.agent.store.RecordStore;
import collector.CollectorServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** Shared setup: one collector stand-in for the run, a running task, and store polling. */
final class AgentTestSupport
{
	/** Also catches flushes left scheduled by earlier tests (the agent's state is static). */
	static CollectorServer collector;

	static void setUp(Context ctx, String topActivity) throws Exception
	{
		if (collector == null)
			collector = CollectorServer.start();
		System.setProperty("velraria.uploadUrl", collector.baseUrl());
		collector.setRefusing(true);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(ctx, topActivity);
		shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		// Creates the store up front: two of the agent's helpers creating it at once collide.
		records(ctx, 0);
		if (DeviceAgent.flushTimer != null)
		{
			DeviceAgent.flushTimer.cancel();
			DeviceAgent.flushTimer = null;
		}
	}

	/** Stored records of a type (0 page, 1 event, 2 error), as JSON, oldest first. */
	static List<JSONObject> records(Context ctx, int type) throws Exception
	{
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object r : new LocalRecord().query(new RecordStore(ctx), "type=?",
				new String[] { String.valueOf(type) }, "sid asc", null))
			list.add(new JSONObject(((LocalRecord) r).getContent()));
		return list;
	}

	/** Polls (saves run on the agent's pool) until n records of the type are stored. */
	static List<JSONObject> await(Context ctx, int type, int n) throws Exception
	{
		List<JSONObject> list = records(ctx, type);
		for (long end = System.currentTimeMillis() + 5000; list.size() < n
				&& System.currentTimeMillis() < end; list = records(ctx, type))
			Thread.sleep(10);
		return list;
	}

	/** "type flag url" of each page record, sorted, for order-free comparison. */
	static List<String> pages(List<JSONObject> records)
	{
		List<String> out = new ArrayList<String>();
		for (JSONObject r : records)
			out.add(r.optString("type") + " " + r.optString("flag") + " " + r.optString("url"));
		Collections.sort(out);
		return out;
	}
}
