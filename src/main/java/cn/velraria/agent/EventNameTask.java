/*
 * Background job that saves an event record carrying only an event name: DeviceInfo builds its
 * fields, which are serialised as JSON and inserted through a new RecordStore.
 */
package cn.velraria.agent;

import android.content.Context;
import android.util.Log;

import cn.velraria.agent.model.LocalRecord;
import cn.velraria.agent.store.RecordStore;
import cn.velraria.agent.util.DeviceInfo;
import cn.velraria.agent.util.StatsKeys;

import java.util.Date;
import java.util.Map;

import json.lite.JsonDocument;

final class EventNameTask implements Runnable {
	private final Context context;
	private final String eventName;

	EventNameTask(Context context, String eventName) {
		this.context = context;
		this.eventName = eventName;
	}

	@Override
	public final void run() {
		LocalRecord record = new LocalRecord();
		record.setType(StatsKeys.STATE_ONE);
		Date now = new Date();
		// The sid is milliseconds past StatsKeys.BASE_TIMESTAMP; the upload tasks read records by
		// ascending sid, so older events go first.
		record.setSid(now.getTime() - StatsKeys.BASE_TIMESTAMP.longValue());
		Map<String, String> eventRecord = DeviceInfo.buildEventRecord(
				this.context, this.eventName, null, now);
		record.setContent(new JsonDocument(eventRecord).toString());
		RecordStore recordStore = new RecordStore(this.context);
		long rowID = record.save(recordStore, this.context);
		Log.d("DeviceAgent", "***saveEvent****record******"
				+ record.getContent() + "***rowID***" + rowID);
	}
}
