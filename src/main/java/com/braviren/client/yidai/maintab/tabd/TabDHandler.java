/*
 * Takes an unread mail count, sent as a string in a message whose what is 1. When the count is
 * positive it shows it on the fragment's view and stores it in LoginManager.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Handler;
import android.os.Message;

import com.braviren.client.yidai.account.LoginManager;

class TabDHandler extends Handler {

	final TabDFragment fragment;
	
	TabDHandler(TabDFragment f) {
		
		this.fragment = f;
		
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		if (msg.what == 1) {
			
			try {
				// Without a presenter the count is dropped. A count of zero or less changes
				// nothing, and a non-numeric count is caught below.
				if (fragment.presenter != null) {
					String count = (String) msg.obj;
					if (count != null) {
						int unreadCount = Integer.parseInt(count);
						
						if (unreadCount > 0) {
							((TabDView) (fragment.presenter))
									.setInnerMailText(count);
							
							LoginManager.getInstance().setUnreadMailCount(Integer.parseInt(count));
						}
						
					}
				}
			} 
			catch (Exception e) {

				e.printStackTrace();
			}
		} 
		else {
			
			int what = msg.what;
			
		}
	}

}
