/*
 * Receives a loan invest button intent, which serves as an activity launcher, and has it launch
 * LoanDetailOfInvestActivity through the shared handleEvent path.
 */
package com.braviren.client.yidai.loandetailofinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;

class ActivityJumpSubscriber implements EventHandler<ActivityLauncher> {

	public final void onEvent(final LoanInvestButtonIntent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ActivityLauncher launcher) {
		launcher.launch(LoanDetailOfInvestActivity.class);
	}
}
