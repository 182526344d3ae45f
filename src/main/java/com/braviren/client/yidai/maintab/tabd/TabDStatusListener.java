/*
 * Both onEventMainThread and handleEvent end in the same fragment call, so event bus delivery and
 * direct calls behave the same.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LogoutResponse;

/**
 * Passes every LogoutResponse to the fragment's handleLogout.
 */
class TabDStatusListener implements EventHandler<LogoutResponse> {

	/**
	 * Set once in the constructor, so every response goes to this one fragment.
	 */
	final TabDFragment fragment;
	
	TabDStatusListener(TabDFragment f){
		
		fragment = f;
	}

	public void onEventMainThread(LogoutResponse message) {
		
		handleEvent(message);
		
	}

	@Override
	public void handleEvent(LogoutResponse message) {
		
		fragment.handleLogout(message);
		
	}

}
