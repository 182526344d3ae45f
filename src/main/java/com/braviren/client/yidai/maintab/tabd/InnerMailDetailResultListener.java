/*
 * Passes each GetMessageResponse to the detail activity's handleDetailResult, whether it comes
 * through onEventMainThread or a direct handleEvent call.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetMessageResponse;

class InnerMailDetailResultListener implements EventHandler<GetMessageResponse>{
	
	/**
	 * The activity that receives every response.
	 */
	final InnnerMailDetailActivity activity;
	
	InnerMailDetailResultListener(InnnerMailDetailActivity activity){
		
		this.activity = activity;
		
	}

	public void onEventMainThread(GetMessageResponse message) {
		
		handleEvent(message);
		
	}

	@Override
	public void handleEvent(GetMessageResponse message) {
		
		this.activity.handleDetailResult(message);
		
	}

}
