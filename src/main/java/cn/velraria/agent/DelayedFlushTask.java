/*
 * Timer job that uploads buffered records when the network is available, one record type at a
 * time, posting each batch as a JSON array to that type's endpoint and deleting the batch once the
 * server answers code 200. When it finishes, with or without network, it clears
 * DeviceAgent.flushTimer so the next tracking call can schedule another delayed upload.
 */
package cn.velraria.agent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velraria.agent.model.LocalRecord;
import cn.velraria.agent.store.RecordStore;
import cn.velraria.agent.util.DeviceInfo;

import java.util.List;
import java.util.TimerTask;

import json.lite.JsonDocument;
import json.lite.JsonList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class DelayedFlushTask extends TimerTask
{
	private final Context context;

	DelayedFlushTask(Context context)
	{
		this.context = context;
	}

	@Override
	public final void run()
	{
		if (DeviceInfo.isNetworkAvailable(this.context))
		{
			// One endpoint per record type: 0 = page, 1 = event, 2 = error
			for (int i = 0; i < 3; i++)
			{
			LocalRecord record = new LocalRecord();
			RecordStore recordStore = new RecordStore(this.context);
			String[] typeArgs = new String[1];
			typeArgs[0] = String.valueOf(i);
	
			String wherestr = "type=?";
			String uploadUrl;
			switch (i)
			{
			case 0:
				uploadUrl = DeviceAgent.uploadUrl()
						+ "recordDevicePageAndroid";
				break;
			case 1:
				uploadUrl = DeviceAgent.uploadUrl()
						+ "recordDeviceEventAndroid";
				break;
			case 2:
				uploadUrl = DeviceAgent.uploadUrl()
						+ "recordDeviceErrorAndroid";
				break;
			default:
				uploadUrl = DeviceAgent.uploadUrl();
				break;
			}
			int count = record.count(recordStore,
					wherestr, typeArgs);
			Log.e("test", "count: " + count);
			// records are sent in batches of 20
			int pageCount = (count + Integer.parseInt("20") - 1)
					/ Integer.parseInt("20");
			for (int m = 0; m < pageCount; m++)
			{
				// Each pass asks for the 20 oldest rows of this type by sid, so it reaches new
				// rows only when the previous pass deleted its batch.
				List records = record.query(recordStore,
						wherestr, typeArgs, "sid asc", "20");
				JsonList batch = new JsonList();
				try
				{
					if (records.size() > 0)
					{
						for (int n = 0; n < records.size(); n++)
						{
							String content = ((LocalRecord) records.get(n))
									.getContent();
							Log.d("DeviceAgent",
									"*******transportRecord****content**"
											+ content);
							JsonDocument item = new JsonDocument(content);
							batch.add(item);
						}
						HttpPost post = new HttpPost(uploadUrl);
						post.setEntity(new StringEntity(batch
								.toString(), "UTF-8"));
						DefaultHttpClient client = new DefaultHttpClient();
						String response;
						try
						{
							response = EntityUtils.toString(
									client.execute(post)
											.getEntity());
						}
						finally
						{
							client.getConnectionManager().shutdown();
						}
						boolean empty = TextUtils.isEmpty(response);
						// A null or empty body, or any other code, keeps the batch in the table
						// for a later upload.
						if (!empty
								&& new JsonDocument(response).getInt("code") == 200)
						{
							DeviceAgent.deleteRecords(this.context, records);
							
						}
					}
				}
				catch (Exception exception)
				{
					// Network, parsing and HTTP failures end only this pass; the loop goes on with
					// the next batch.
					System.out.println(exception.toString());
				}
			}
			}
		}
		// Runs after every type even when offline, letting scheduleUpload create a new timer on
		// its next call.
		DeviceAgent.flushTimer = null;
	}

}
