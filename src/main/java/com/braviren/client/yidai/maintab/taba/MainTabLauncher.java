package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;

/**
 * 打开主标签页
 */
class MainTabLauncher implements EventHandler<ActivityLauncher> {
	/**
	 * Only a HitLoanLauncher is accepted here; each one opens MainTabActivity through handleEvent.
	 */
	public final void onEvent(HitLoanLauncher paramHitLoanLauncher) {
		handleEvent(paramHitLoanLauncher);
	};

	@Override
	public void handleEvent(ActivityLauncher event) {
		event.launch(MainTabActivity.class);
	}
}
