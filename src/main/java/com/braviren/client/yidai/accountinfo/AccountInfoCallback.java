/*
 * Receives login outcomes for an AccountInfoActivity. Both callbacks first hide the activity's
 * progress bar. onError then shows the message in a cancelable alert, and onNavigate posts the
 * given launcher to the event bus so a subscriber can open the next screen.
 */
package com.braviren.client.yidai.accountinfo;

import android.view.View;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.account.LoginManager;

class AccountInfoCallback implements LoginManager.LoginCallback
{
    final AccountInfoActivity activity;

    AccountInfoCallback(final AccountInfoActivity instance)
    {
        activity = instance;
    }

    @Override
    public void onError(final String errorMessage)
    {
        activity.progressBar.setVisibility(View.GONE);
        activity.alertCancelableMsg(errorMessage);
    }

    @Override
    public void onNavigate(final ActivityLauncher launcher)
    {
        activity.progressBar.setVisibility(View.GONE);
        EventBus.getInstance().post(launcher);
    }
}
