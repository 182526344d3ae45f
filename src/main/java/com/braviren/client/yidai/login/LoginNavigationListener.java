/*
 * Opens LoginActivity from whichever launcher event arrives; the DisableBackIntent overload
 * forwards to handleEvent, so both paths launch the same screen.
 */
package com.braviren.client.yidai.login;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;

class LoginNavigationListener implements EventHandler<ActivityLauncher> {

    public final void onEvent(DisableBackIntent event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(ActivityLauncher event) {
        event.launch(LoginActivity.class);
    }
}
