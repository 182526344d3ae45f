package com.braviren.client.yidai.login;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;

class LoginNavigationListener implements EventHandler<ActivityLauncher> {

    public final void onEvent(DisableBackIntent event) {
        onEvent2(event);
    }

    @Override
    public void onEvent2(ActivityLauncher event) {
        event.launch(LoginActivity.class);
    }
}
