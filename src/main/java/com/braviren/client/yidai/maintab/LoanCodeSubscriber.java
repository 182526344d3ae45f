/*
 * Receives loan-status responses, keeps only those tagged with MainTabActivity's TAG, which its
 * onActivityResult attaches to its request, and runs a VipBindDialogTask for them on the UI
 * thread.
 */
package com.braviren.client.yidai.maintab;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LoanStatusResponse;

class LoanCodeSubscriber implements EventHandler<LoanStatusResponse> {
    final MainTabActivity activity;

    LoanCodeSubscriber(final MainTabActivity activity) {
        this.activity = activity;
    }


    public void onEventMainThread(LoanStatusResponse r) {
        handleEvent(r);
    }

    @Override
    public void handleEvent(LoanStatusResponse r) {
        if ("MainTabActivity".equals(r.getTag())) {
            dispatchToUi(r);
        }
    }

    private void dispatchToUi(LoanStatusResponse r) {
        // The task shows dialogs and changes activity fields, so it is posted to the UI thread.
        activity.runOnUiThread(new VipBindDialogTask(this, r));
    }
}
