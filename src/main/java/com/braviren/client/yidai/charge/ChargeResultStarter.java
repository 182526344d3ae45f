/*
 * Routes a BalanceIntent event to the charge result screen: onEvent forwards it to handleEvent,
 * which asks the launcher to start ChargeResultActivity.
 */
package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BalanceIntent;

class ChargeResultStarter implements EventHandler<ActivityLauncher> {
    public final void onEvent(BalanceIntent launcher) {
        handleEvent(launcher);
    }

	@Override
    public void handleEvent(ActivityLauncher discoveryLauncher) {
        discoveryLauncher.launch(ChargeResultActivity.class);
    }
}
