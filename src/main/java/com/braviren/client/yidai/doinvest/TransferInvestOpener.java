/*
 * Launches TransferInvestActivity for each LoanDetailLauncher received;
 * TransferInvestActivity.register puts one shared static instance of this opener on the event bus.
 */
package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanDetailLauncher;

class TransferInvestOpener implements EventHandler<ActivityLauncher>{

    public final void onEvent(LoanDetailLauncher intent){
        handleEvent(intent);
    }
    
    @Override
    public void handleEvent(ActivityLauncher intent) {
        intent.launch(TransferInvestActivity.class);
    }
}
