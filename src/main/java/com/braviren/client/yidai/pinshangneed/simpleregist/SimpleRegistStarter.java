/*
 * Bus listener that opens SimpleRegistActivity; onEvent accepts only SimpleRegistLauncher events
 * and passes them to handleEvent, which launches the activity class.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;

class SimpleRegistStarter implements EventHandler<ActivityLauncher> {

    @Override
    public void handleEvent(ActivityLauncher launcher) {
        launcher.launch(SimpleRegistActivity.class);
    }

    public final void onEvent(SimpleRegistLauncher m) {
        handleEvent(m);
    }
}
