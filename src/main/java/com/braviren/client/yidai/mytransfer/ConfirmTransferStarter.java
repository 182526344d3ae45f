/*
 * Opens ConfirmTransferActivity when a BuyOrderIntent is posted: onEvent hands the intent, as an
 * ActivityLauncher, to handleEvent, which launches the activity class with it.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BuyOrderIntent;

class ConfirmTransferStarter implements EventHandler<ActivityLauncher>{
	
	// 收到BuyOrderIntent时打开确认转让页面
	public final void onEvent(BuyOrderIntent intent) {
		handleEvent(intent);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(ConfirmTransferActivity.class);
	}
}
