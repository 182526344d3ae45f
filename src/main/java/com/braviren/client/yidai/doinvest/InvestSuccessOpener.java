/*
 * Opens InvestSuccessActivity for each LoanInvestIntent, which handleEvent takes as an
 * ActivityLauncher; TransferInvestActivity posts such an intent after a successful transfer
 * purchase.
 */
package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanInvestIntent;

class InvestSuccessOpener implements EventHandler<ActivityLauncher>{

    public final void onEvent(LoanInvestIntent intent){
        handleEvent(intent);
    }
    
    @Override
    public void handleEvent(ActivityLauncher intent) {
        intent.launch(InvestSuccessActivity.class);
    }
}
