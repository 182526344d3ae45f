package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BalanceIntent;

class ChargeResultStarter implements EventHandler<ActivityLauncher> {
    public final void onEvent(BalanceIntent launcher) {
        handle(launcher);
    }

	@Override
    public void handle(ActivityLauncher discoveryLauncher) {
        discoveryLauncher.launch(ChargeResultActivity.class);
    }
}
