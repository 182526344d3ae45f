/*
 * Handles three message codes on the activity's thread: 1 stops the countdown and resets it once
 * it reaches zero, 2 hides the progress bar and shows the error text, and 3 completes
 * registration.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.intents.LockPatternLauncher;
import com.braviren.client.yidai.security.DataMasker;
import com.braviren.client.yidai.event.EventBus;

class SimpleRegistHandler extends Handler {

    final SimpleRegistActivity activity;

    SimpleRegistHandler(SimpleRegistActivity registActivity) {
        super();
        activity = registActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            if (activity.countdown <= 0) {
                activity.timer.cancel();
                activity.timer = null;
                activity.countdown = 60;
            }
        } else if (msg.what == 2) {
            activity.mViewHolder.getProgressBar().setVisibility(View.GONE);
            activity.alertCancelableMsgByCode((String) msg.obj, 1);
        } else if (msg.what == 3) {
            activity.mViewHolder.getProgressBar().setVisibility(View.GONE);

            // On success the token is saved and the activity's phone and password are stored. The
            // masked phone and step 1 are then recorded, the lock pattern screen is launched with
            // the enterprise code, and this activity finishes.
            String token = (String) msg.obj;
            LoginManager.getInstance().saveToken(token);
            CredentialStore.saveCredentials(activity, activity.phone, activity.password);
            LoginManager.getInstance().setMobile(DataMasker.maskMobile(activity.phone));
            LoginManager.getInstance().setStep(1);

            EventBus.getInstance().post(new LockPatternLauncher(activity, true, activity.entCode));
            activity.finishActivityAndNotSetResult();
        }
    }
}
