/*
 * Opens this transfer-detail screen for launch events: onEvent accepts a TransferIntent and hands
 * it to handleEvent, which launches the activity class with it.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TransferIntent;

class OpenActivityListener implements EventHandler<ActivityLauncher> {

    public final void onEvent(TransferIntent intent) {
        handleEvent(intent);
    }

    @Override
    public void handleEvent(ActivityLauncher launcher) {
        launcher.launch(LoanDetailOfTransferActivity.class);
    }

}
