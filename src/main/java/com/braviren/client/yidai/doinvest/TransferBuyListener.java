/*
 * Hands each BuyTransLoanResponse to the TransferInvestActivity it was built with, whose
 * handleBuyResponse reacts to success, lack of funds or other failure; unlike TransferPayListener,
 * it checks no tag.
 */
package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BuyTransLoanResponse;

class TransferBuyListener implements EventHandler<BuyTransLoanResponse> {
    
    final TransferInvestActivity activity;
    
    TransferBuyListener(final TransferInvestActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(BuyTransLoanResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(BuyTransLoanResponse event) {
        activity.handleBuyResponse(event);
    }
}
