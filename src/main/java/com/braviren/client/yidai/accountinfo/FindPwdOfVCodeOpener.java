/*
 * Opens FindPwdOfVCodeActivity when the event bus delivers a FindPwdOfVCodeLauncher, letting the
 * launcher start the activity class passed to it.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.event.intents.FindPwdOfVCodeLauncher;

class FindPwdOfVCodeOpener implements EventHandler<ActivityLauncher> {
    // subscriber method found by name by the event bus
    public final void onEvent(final FindPwdOfVCodeLauncher launcher)
    {
        handleEvent(launcher);
    }

    @Override
    public void handleEvent(final ActivityLauncher launcher)
    {
        launcher.launch(FindPwdOfVCodeActivity.class);
    }
}
