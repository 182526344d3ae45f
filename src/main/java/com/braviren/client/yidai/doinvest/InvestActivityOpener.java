/*
 * Opens InvestActivity when a LoanCodeIntent arrives: onEvent passes the intent on as an
 * ActivityLauncher, and handleEvent asks it to launch that activity class.
 */
package com.braviren.client.yidai.doinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanCodeIntent;

class InvestActivityOpener implements EventHandler<ActivityLauncher>{

    public final void onEvent(LoanCodeIntent intent){
        handleEvent(intent);
    }
    
    @Override
    public void handleEvent(ActivityLauncher intent) {
        intent.launch(InvestActivity.class);
    }
}
