/*
 * Runs on the UI thread after a loan-status response: it hides the loading indicator, then for a
 * secondary code shows an alert whose OK posts a stored launcher, for other failures shows the
 * message, and on success posts an invest intent built from the loan fields MainTabActivity saved.
 */
package com.braviren.client.yidai.maintab;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.intents.NoOpLauncher;
import com.braviren.client.yidai.request.LoanStatusResponse;

class VipBindDialogTask implements Runnable {
    final LoanCodeSubscriber subscriber;
    private final LoanStatusResponse response;

    VipBindDialogTask(final LoanCodeSubscriber subscriber, final LoanStatusResponse r) {
        this.subscriber = subscriber;
        this.response = r;
    }

    @Override
    public void run() {
        ((MainTabPresenter)subscriber.activity.viewHolder).dismissLoading();
        if (!response.isSuccess()) {
            // Request code 13 equals MainTabActivity's VIP_BIND_DIALOG_ID, so its onOKClicked
            // posts the NoOpLauncher stored here when the user confirms.
            if (response.isSecondaryCode()) {
                subscriber.activity.pendingDialog =
                        new NoOpLauncher(subscriber.activity);
                subscriber.activity.alertCancelableAlert(
                        R.string.zxing_error_vip_not_bind,
                        13,
                        R.string.loan_goto_vip);
            } else {
                subscriber.activity.alertCancelableMsg(response.getMessage());
            }
        } else {
            EventBus.getInstance()
                    .post(new LoanInvestButtonIntent(
                            subscriber.activity,
                            subscriber.activity.loanId,
                            subscriber.activity.codeId,
                            subscriber.activity.recommendCode));
        }
    }
}
