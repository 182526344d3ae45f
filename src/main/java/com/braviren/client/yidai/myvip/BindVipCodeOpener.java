package com.braviren.client.yidai.myvip;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BindContentLauncher;

class BindVipCodeOpener
        implements EventHandler<ActivityLauncher> {
    public final void onEvent(BindContentLauncher launcher) {
        onEvent2(launcher);
    }

    @Override
    public void onEvent2(ActivityLauncher launcher) {
        launcher.launch(BindVipCodeSuccActivity.class);
    }
}
