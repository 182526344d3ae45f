/*
 * Background job that saves the opening page records with a null URL; the last call passes mainFlg
 * true, so DeviceAgent stores the built record's URL in lastUrl.
 */
package cn.velraria.agent;

import android.content.Context;

final class StartTrackingTask implements Runnable
{
	private final Context context;

	StartTrackingTask(Context context)
	{
		this.context = context;
	}

	@Override
	public final void run()
	{
		if (DeviceAgent.sendEnabled == true)
		{
			DeviceAgent.savePageRecord(this.context, null,
					"_trackPageviewChild", "0", false);
		}
		DeviceAgent.savePageRecord(this.context, null, "_trackPageview",
				"0", true);
	}
}
