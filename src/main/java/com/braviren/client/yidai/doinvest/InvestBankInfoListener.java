package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ChargeQueryResponse;

class InvestBankInfoListener implements EventHandler<ChargeQueryResponse> {
    
    final InvestActivity activity;
    
    InvestBankInfoListener(final InvestActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(ChargeQueryResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(ChargeQueryResponse event) {
        // ChargeQueryResponse is shared with the transfer screen. Only responses tagged
        // "InvestActivity" reach this activity, and the rest are ignored.
        if ("InvestActivity".equals(event.getTag())) {
            activity.handleBankResponse(event);
        }
    }
}
