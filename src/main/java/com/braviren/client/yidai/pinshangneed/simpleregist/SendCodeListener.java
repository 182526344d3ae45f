/*
 * Event bus listener for the verification-code response; both entry points pass the response
 * unchanged to the activity's onSendCodeResult, which either shows the error or starts the
 * countdown timer.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.SendVCodeResponse;

class SendCodeListener implements EventHandler<SendVCodeResponse> {

    final SimpleRegistActivity activity;

    SendCodeListener(SimpleRegistActivity registActivity) {
        activity = registActivity;
    }

    public void onEventMainThread(SendVCodeResponse obj) {
        handleEvent(obj);
    }

    @Override
    public void handleEvent(SendVCodeResponse result) {
        activity.onSendCodeResult(result);
    }
}
