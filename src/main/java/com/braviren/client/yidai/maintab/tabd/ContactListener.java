package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.NoExtrasIntent;

/**
 * Opens ContactActivity. onEvent takes only a NoExtrasIntent and hands it to handleEvent.
 */
class ContactListener implements EventHandler<ActivityLauncher>{
	
	public final void onEvent(NoExtrasIntent event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher request) {
		
		request.launch(ContactActivity.class);
		
	}

}
