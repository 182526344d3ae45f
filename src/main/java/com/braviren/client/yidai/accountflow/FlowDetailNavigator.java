/*
 * Opens FlowDetailActivity when a FlowIdIntent arrives from the event bus; the posted intent
 * itself is the ActivityLauncher asked to start the screen.
 */
package com.braviren.client.yidai.accountflow;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.FlowIdIntent;

class FlowDetailNavigator implements EventHandler<ActivityLauncher> {
    @Override
    public void handleEvent(ActivityLauncher s) {
        s.launch(FlowDetailActivity.class);
    }

    public final void onEvent(FlowIdIntent intent) {
        handleEvent(intent);
    }
}
