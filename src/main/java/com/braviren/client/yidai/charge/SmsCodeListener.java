package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.WithholdVCodeResponse;

class SmsCodeListener implements EventHandler<WithholdVCodeResponse> {

    final ChargeActivity activity;

    SmsCodeListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(WithholdVCodeResponse event) {
        onEvent2(event);
    }
    
    @Override
    public void onEvent2(WithholdVCodeResponse event) {
        activity.onSmsResult(event);
    }

}
