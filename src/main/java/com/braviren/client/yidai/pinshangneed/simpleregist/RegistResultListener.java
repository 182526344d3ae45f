/*
 * Receives the registration response from the event bus and turns it into a message for the
 * activity's handler: message 2 carries the error text on failure, and message 3 carries the token
 * on success. Both onEventMainThread and handleEvent lead to the same private method.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RegisterAccountResponse;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

class RegistResultListener implements EventHandler<RegisterAccountResponse> {

    final SimpleRegistActivity activity;

    RegistResultListener(SimpleRegistActivity registActivity) {
        activity = registActivity;
    }

    public void onEventMainThread(RegisterAccountResponse response) {
        handleEvent(response);
    }

    @Override
    public void handleEvent(RegisterAccountResponse response) {
        handleRegistResult(response);
    }

    private void handleRegistResult(RegisterAccountResponse result) {
        // The failure path also reports the error text to analytics, tagged with the first-step
        // label and the account endpoint path.
        if (!result.isSuccess()) {
            Message m = activity.handler.obtainMessage();
            m.what = 2;
            m.obj = result.getMessage();
            activity.handler.sendMessage(m);

            AnalyticsTracker.reportError(new ErrorMessage("注册第1步提交", "/regist/simpleregAccount", result.getMessage()));
        } else {
            String authCode = result.getToken();

            Message m = activity.handler.obtainMessage();
            m.what = 3;
            m.obj = authCode;
            activity.handler.sendMessage(m);
        }
    }
}
