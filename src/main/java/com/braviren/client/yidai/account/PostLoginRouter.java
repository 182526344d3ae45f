/*
 * Waits for one bank-card channel response and turns it into a navigation or an error for the
 * login callback, using the setup step it was created with.
 */
package com.braviren.client.yidai.account;

import android.app.Activity;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.BankCardLauncher;
import com.braviren.client.yidai.intents.IdentityLauncher;
import com.braviren.client.yidai.intents.MinPayAmountLauncher;
import com.braviren.client.yidai.request.VerifyBankCardChannelResponse;

// This class is used to determine how the user should be routed
// to the activity where they execute the next step in the
// setup process.
class PostLoginRouter implements EventHandler<VerifyBankCardChannelResponse> {
    private final LoginManager.LoginCallback callback;
    private final Activity activity;
    /**
     * Setup step passed in by navigateByStep, either 1 or 2; it chooses the screen when the
     * channel is 1.
     */
    private final int loginType;

    PostLoginRouter(LoginManager.LoginCallback callback,
                    Activity activity,
            int loginType) {
        this.callback = callback;
        this.activity = activity;
        this.loginType = loginType;
    }

    /**
     * Entry point for the event bus; all of the logic is in handleEvent.
     */
    public void onEventMainThread(VerifyBankCardChannelResponse response) {
        handleEvent(response);
    }

    @Override
    public void handleEvent(VerifyBankCardChannelResponse response) {
        if (response == null) {
            // unexpected failure
            callback.onError(activity.getString(R.string.local_unknown));
        }
        else if (response.isSuccess()) {
            // Channel 1 opens identity entry for step 1 and bank-card entry for step 2, and any
            // other step makes no callback. Channel 2 opens the minimum-payment screen with the
            // server's amount whatever the step. Any other channel is reported as an error.
            if (response.getChannel() == 1) {
                if (loginType == 1) {
                    callback.onNavigate(new IdentityLauncher(activity));
                } else if (loginType == 2) {
                    callback.onNavigate(new BankCardLauncher(activity));
                }
            }
            else if (response.getChannel() == 2) {
                callback.onNavigate(new MinPayAmountLauncher(
                        activity, response.getMinPayAmount()));
            }
            else {
                callback.onError(activity.getString(R.string.local_unknown));
            }
        }
        else {
            // A failed response shows the server's own message.
            callback.onError(response.getMessage());
        }
        // never respond to this event again
        EventBus.getInstance().unregister(this);
    }
}
