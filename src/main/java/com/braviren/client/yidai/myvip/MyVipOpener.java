/*
 * Event listener that opens MyVipActivity when a NoOpLauncher is posted, as the bind-success
 * screen does when the user goes back.
 */
package com.braviren.client.yidai.myvip;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.NoOpLauncher;

class MyVipOpener
        implements EventHandler<ActivityLauncher> {
    public final void onEvent(NoOpLauncher launcher) {
        handleEvent(launcher);
    }

    @Override
    public void handleEvent(ActivityLauncher launcher) {
        launcher.launch(MyVipActivity.class);
    }
}
