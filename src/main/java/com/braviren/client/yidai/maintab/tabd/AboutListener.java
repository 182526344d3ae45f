package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.event.intents.EmptyLauncher;

/**
 * Opens AboutActivity. onEvent takes only an EmptyLauncher and hands it to onEvent2.
 */
class AboutListener implements EventHandler<ActivityLauncher>{
	
	public final void onEvent(EmptyLauncher event) {
		
		onEvent2(event);
	}

	@Override
	public void onEvent2(ActivityLauncher request) {
		
		request.launch(AboutActivity.class);
		
	}

}
