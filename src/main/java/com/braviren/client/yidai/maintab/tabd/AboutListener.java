package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.event.intents.EmptyLauncher;

/**
 * Opens AboutActivity. onEvent takes only an EmptyLauncher and hands it to handleEvent.
 */
class AboutListener implements EventHandler<ActivityLauncher>{
	
	public final void onEvent(EmptyLauncher event) {
		
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher request) {
		
		request.launch(AboutActivity.class);
		
	}

}
