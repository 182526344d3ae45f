/*
 * Background job that stores a child-page record for the given page name with entry flag "1";
 * mainFlg false leaves lastUrl unchanged.
 */
package cn.velraria.agent;

import android.content.Context;

final class ChildPageViewTask implements Runnable
{

	private final Context context;
	private final String pageName;

	ChildPageViewTask(Context context, String pageName)
	{
		this.context = context;
		this.pageName = pageName;
	}

	@Override
	public final void run()
	{
		DeviceAgent.savePageRecord(this.context, pageName,
				"_trackPageviewChild", "1", false);
	}

}
