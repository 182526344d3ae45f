/*
 * Shows the fragment's game container when gameList has entries and hides it when the list is null
 * or empty. The fragment's presenter must be a TabDView.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.view.View;

class TabDRefreshTask implements Runnable
{
	final TabDMessageListener listener;
	
	TabDRefreshTask(TabDMessageListener l)
	{
		this.listener = l;
	}
	@Override
	public void run() {

		if(listener.fragment.gameList == null || listener.fragment.gameList.size() == 0)
		{
			((TabDView)listener.fragment.presenter).setGameContainerVisibility(View.GONE);
		}
		else
		{
			((TabDView)listener.fragment.presenter).setGameContainerVisibility(View.VISIBLE);
		}
		
	}

}
