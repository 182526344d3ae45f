package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.WithholdChargeResponse;

class WithholdChargeListener implements EventHandler<WithholdChargeResponse> {

    final ChargeActivity activity;

    WithholdChargeListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(WithholdChargeResponse event) {
        onEvent2(event);
    }
    
    @Override
    public void onEvent2(WithholdChargeResponse event) {
        activity.onWithholdResult(event);
    }

}
