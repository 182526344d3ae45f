/*
 * Passes each GetMessageResponse to the inbox activity's handleMailResult, whether it comes
 * through onEventMainThread or a direct handleEvent call.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetMessageResponse;

class InnerMailResultListener implements EventHandler<GetMessageResponse>{
	
	final InnerMailActivity activity;
	
	InnerMailResultListener(InnerMailActivity activity){
		
		this.activity = activity;
		
	}

	public void onEventMainThread(GetMessageResponse message) {
		
		handleEvent(message);
		
	}

	@Override
	public void handleEvent(GetMessageResponse message) {
		
		this.activity.handleMailResult(message);
		
	}

}
