/*
 * Opens FlowListActivity whenever an AccountFlowLauncher event reaches it; it receives events only
 * after FlowListActivity.navigateToList registers it on the event bus.
 */
package com.braviren.client.yidai.accountflow;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.AccountFlowLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;

class FlowListNavigator implements EventHandler<ActivityLauncher> {

    @Override
    public void handleEvent(ActivityLauncher s) {
        s.launch(FlowListActivity.class);
    }

    public final void onEvent(AccountFlowLauncher launcher) {
        handleEvent(launcher);
    }
}
