package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetLoanDetailForInvestResponse;

/**
 * Passes every loan-detail response to the activity. There is no tag check here, unlike
 * InvestBankInfoListener.
 */
class InvestLoanDetailListener implements EventHandler<GetLoanDetailForInvestResponse> {
    
    final InvestActivity activity;
    
    InvestLoanDetailListener(final InvestActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(GetLoanDetailForInvestResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(GetLoanDetailForInvestResponse event) {
        activity.handleLoanResponse(event);
    }
}
