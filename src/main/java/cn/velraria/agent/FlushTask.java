/*
 * One-shot timer job for the first upload after tracking starts: offline it returns at once,
 * otherwise it walks the three record types, posts up to 20 buffered records at a time as a JSON
 * array to that type's endpoint, and deletes a batch only after the server replies code 200.
 * Unlike DelayedFlushTask it leaves DeviceAgent.flushTimer alone.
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

final class FlushTask extends TimerTask {
    private final Context context;

    FlushTask(Context context)
    {
        this.context = context;
    }

    @Override
    public final void run()
    {
        // When offline nothing is uploaded; the records stay buffered for a later
        // DelayedFlushTask.
        if (!DeviceInfo.isNetworkAvailable(this.context))
            return;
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
                    uploadUrl = DeviceAgent.uploadUrl() + "recordDevicePageAndroid";
                    break;
                case 1:
                    uploadUrl = DeviceAgent.uploadUrl() + "recordDeviceEventAndroid";
                    break;
                case 2:
                    uploadUrl = DeviceAgent.uploadUrl() + "recordDeviceErrorAndroid";
                    break;
                default:
                    uploadUrl = DeviceAgent.uploadUrl();
                    break;
            }
            int count = record.count(recordStore, wherestr, typeArgs);
            Log.e("test", "count: " + count);
            // records are sent in batches of 20
            int pageCount = (count + Integer.parseInt("20") - 1) / Integer.parseInt("20");
            for (int m = 0; ; m++)
            {
                if (m >= pageCount)
                    break;
                // Always fetches the oldest 20 rows of this type by sid; the next pass reaches
                // fresh rows only if this batch was deleted.
                List records = record.query(recordStore, wherestr, typeArgs, "sid asc", "20");
                JsonList batch = new JsonList();
                try
                {
                    // An empty result skips the post for this pass.
                    if (records.size() > 0)
                    {
                        for (int n = 0; n < records.size(); n++)
                        {
                            String content = ((LocalRecord)records.get(n)).getContent();
                            Log.d("DeviceAgent", "*******transportRecord****content**" + content);
                            JsonDocument item = new JsonDocument(content);
                            batch.add(item);
                        }
                        HttpPost post = new HttpPost(uploadUrl);
                        // The body is the JSON array of the stored contents, each re-parsed into a
                        // JsonDocument and encoded as UTF-8.
                        post.setEntity(new StringEntity(batch.toString(), "UTF-8"));
                        DefaultHttpClient httpClient = new DefaultHttpClient();
                        String response;
                        try
                        {
                            response = EntityUtils.toString(httpClient.execute(post).getEntity());
                        }
                        finally
                        {
                            // Shutting down in finally releases the per-batch client even when
                            // execute or reading the body throws.
                            httpClient.getConnectionManager().shutdown();
                        }
                        boolean empty = TextUtils.isEmpty(response);
                        // An empty body or any code other than 200 skips the delete, leaving these
                        // rows in the table.
                        if ((empty) || (new JsonDocument(response).getInt("code") != 200))
                            continue;

                        DeviceAgent.deleteRecords(this.context, records);
                    }
                }
                catch (Exception exception)
                {
                    // Failures from parsing, the request or the response end only this pass; the
                    // loop moves on to the next batch.
                    System.out.println(exception.toString());
                }
            }
        }
    }

}
