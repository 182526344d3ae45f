/*
 * Background job that saves an event record with the caller's value map: DeviceInfo builds its
 * fields, which are stored as a JSON string in a STATE_ONE row.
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

final class MappedEventTask implements Runnable {
	private final Context context;
	private final String eventId;
	/**
	 * Kept by reference from the constructor, so caller changes made before run() appear in the
	 * saved record.
	 */
	private final Map eval;

	MappedEventTask(final Context context, final String eventId,
			final Map eval) {
		this.context = context;
		this.eventId = eventId;
		this.eval = eval;
	}

	@Override
	public final void run() {
		LocalRecord record = new LocalRecord();
		record.setType(StatsKeys.STATE_ONE);
		Date now = new Date();
		// Offset from StatsKeys.BASE_TIMESTAMP gives the sid that orders uploads oldest first.
		record.setSid(now.getTime() - StatsKeys.BASE_TIMESTAMP.longValue());
		Map eventRecord = DeviceInfo.buildEventRecord(this.context,
				this.eventId, this.eval, now);
		record.setContent(new JsonDocument(eventRecord).toString());
		RecordStore recordStore = new RecordStore(this.context);
		long rowID = record.save(recordStore, this.context);
		Log.d("DeviceAgent",
				"***saveEvent****record******" + record.getContent()
						+ "***rowID***" + rowID);
	}
}
