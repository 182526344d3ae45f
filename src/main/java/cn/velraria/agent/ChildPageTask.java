/*
 * Background job that stores a child-page record for the given URL with entry flag "0"; mainFlg
 * false leaves lastUrl unchanged.
 */
package cn.velraria.agent;

import android.content.Context;

final class ChildPageTask implements Runnable
{
	private final Context context;
	private final String url;

	ChildPageTask(Context context, String url)
	{
		this.context = context;
		this.url = url;
	}

	@Override
	public final void run()
	{
		DeviceAgent.savePageRecord(this.context, this.url,
				"_trackPageviewChild", "0", false);

	}

}
