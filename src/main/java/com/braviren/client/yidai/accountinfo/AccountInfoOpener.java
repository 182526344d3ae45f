/*
 * Opens AccountInfoActivity when the event bus delivers an AccountInfoLauncher; the launcher
 * performs the launch itself, given the target class.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.intents.AccountInfoLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;

class AccountInfoOpener implements EventHandler<ActivityLauncher>
{
    // subscriber method found by name by the event bus
    public final void onEvent(final AccountInfoLauncher launcher)
    {
        handleEvent(launcher);
    }

    @Override
    public void handleEvent(final ActivityLauncher launcher)
    {
        launcher.launch(AccountInfoActivity.class);
    }
}
