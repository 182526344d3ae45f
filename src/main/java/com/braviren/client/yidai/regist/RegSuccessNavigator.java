package com.braviren.client.yidai.regist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.EntCodeLauncher;

class RegSuccessNavigator implements EventHandler<ActivityLauncher> {
	
	/**
	 * Only EntCodeLauncher events reach here, and each one opens RegSuccessActivity.
	 */
	public final void onEvent(EntCodeLauncher event) {
		onEvent2(event);
	}
	
	@Override
	public void onEvent2(ActivityLauncher launcher) {
		launcher.launch(RegSuccessActivity.class);
	}
}
