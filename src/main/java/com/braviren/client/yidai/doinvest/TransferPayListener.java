/*
 * Routes charge-query responses to TransferInvestActivity.handlePayResult, but only those tagged
 * with TransferInvestActivity.TAG, the tag that activity puts on its own ChargeQueryRequest.
 */
package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ChargeQueryResponse;

class TransferPayListener implements EventHandler<ChargeQueryResponse> {
    
    final TransferInvestActivity activity;
    
    TransferPayListener(final TransferInvestActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(ChargeQueryResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(ChargeQueryResponse event) {
        // Responses to other screens' requests carry a different tag and are ignored; calling
        // equals on the constant keeps a null tag from throwing.
        if (TransferInvestActivity.TAG.equals(event.getTag())) {
            activity.handlePayResult(event);
        }
    }
}
