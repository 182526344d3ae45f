/*
 * Bus listener that forwards each verification code response to its ChargeActivity's onSmsResult.
 * Both onEventMainThread and handleEvent end there, so either delivery path gives the same result.
 */
package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.WithholdVCodeResponse;

class SmsCodeListener implements EventHandler<WithholdVCodeResponse> {

    final ChargeActivity activity;

    SmsCodeListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(WithholdVCodeResponse event) {
        handleEvent(event);
    }
    
    @Override
    public void handleEvent(WithholdVCodeResponse event) {
        activity.onSmsResult(event);
    }

}
