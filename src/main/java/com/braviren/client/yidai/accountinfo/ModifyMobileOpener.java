/*
 * Opens ModifyMobileActivity when the event bus delivers a VerifyCodeLauncher, passing the target
 * class to the launcher, which starts it.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.VerifyCodeLauncher;

class ModifyMobileOpener implements EventHandler<ActivityLauncher>
{
    // subscriber method found by name by the event bus
    public final void onEvent(final VerifyCodeLauncher launcher)
    {
        handleEvent(launcher);
    }

    @Override
    public void handleEvent(final ActivityLauncher launcher)
    {
        launcher.launch(ModifyMobileActivity.class);
    }
}
