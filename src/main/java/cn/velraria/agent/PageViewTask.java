/*
 * Background job that saves up to two page records: a child record for pageName when sending is
 * enabled, then a main record for the current lastUrl.
 */
package cn.velraria.agent;

import android.content.Context;

final class PageViewTask implements Runnable
{
	private final Context context;
	private final String pageName;

	PageViewTask(Context context, String pageName)
	{
		this.context = context;
		this.pageName = pageName;
	}

	@Override
	public final void run()
	{
		if (DeviceAgent.sendEnabled == true)
		{
			DeviceAgent.savePageRecord(this.context, pageName,
					"_trackPageviewChild", "1", false);
		}
		DeviceAgent.savePageRecord(this.context, new String(DeviceAgent.lastUrl),
				"_trackPageview", "1", false);
	}
}
