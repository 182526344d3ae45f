/*
 * Relays each InvestResponse to the InvestActivity given at construction, whose
 * handleInvestResponse deals with the result; onEventMainThread and handleEvent both reach it, and
 * no tag filtering is done.
 */
package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.InvestResponse;

class InvestSubmitListener implements EventHandler<InvestResponse> {
    
    final InvestActivity activity;
    
    InvestSubmitListener(final InvestActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(InvestResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(InvestResponse event) {
        activity.handleInvestResponse(event);
    }
}
