/*
 * Bus listener that passes each charge response to its ChargeActivity's onWithholdResult, whether
 * it arrives through onEventMainThread or handleEvent. It keeps the activity reachable until it is
 * unregistered.
 */
package com.braviren.client.yidai.charge;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.WithholdChargeResponse;

class WithholdChargeListener implements EventHandler<WithholdChargeResponse> {

    final ChargeActivity activity;

    WithholdChargeListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(WithholdChargeResponse event) {
        handleEvent(event);
    }
    
    @Override
    public void handleEvent(WithholdChargeResponse event) {
        activity.onWithholdResult(event);
    }

}
