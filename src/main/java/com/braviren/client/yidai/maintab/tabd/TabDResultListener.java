/*
 * Passes each GetMessageResponse to the fragment's sendMailMessage, whether it comes through
 * onEventMainThread or a direct handleEvent call.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetMessageResponse;

class TabDResultListener implements EventHandler<GetMessageResponse>{
	
	/**
	 * The fragment that receives every response.
	 */
	final TabDFragment fragment;
	
	TabDResultListener(TabDFragment f){
		
		fragment = f;
	}

	public void onEventMainThread(GetMessageResponse message) {
		
		handleEvent(message);
		
	}

	@Override
	public void handleEvent(GetMessageResponse message) {
		
		this.fragment.sendMailMessage(message);
		
	}

}
