/*
 * Opens MyInvestActivity through whichever launcher event it receives; onEvent routes IdleLauncher
 * events into the same handleEvent.
 */
package com.braviren.client.yidai.myinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.IdleLauncher;

class MyInvestOpenSubscriber implements EventHandler<ActivityLauncher>{

	public final void onEvent(IdleLauncher launcher) {
		handleEvent(launcher);
	}

	@Override
	public void handleEvent(ActivityLauncher t) {
		t.launch(MyInvestActivity.class);	
	}

}
