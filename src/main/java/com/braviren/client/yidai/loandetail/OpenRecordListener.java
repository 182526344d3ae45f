package com.braviren.client.yidai.loandetail;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanIdIntent;

/**
 * Opens LoanRecordActivity when a LoanIdIntent is posted.
 */
class OpenRecordListener implements EventHandler<ActivityLauncher> {

	// Invoked by the event bus, looked up by method name
	public final void onEvent(LoanIdIntent event) {
		handleEvent(event);
	}
	
	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(LoanRecordActivity.class);
	}

}
