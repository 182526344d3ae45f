/*
 * Receives the outcome of the login step check started by the buy button, and hides the loading
 * view in either case. An error is shown as a dismissible message. A non-null launcher means
 * another step is needed, so it is parked in the activity and a dialog is shown whose confirmation
 * posts it. No launcher means the user may proceed, and a LoanDetailLauncher for the current
 * transfer is posted.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanDetailLauncher;

class ConfirmDialogListener implements LoginManager.LoginCallback {
    final LoanDetailOfTransferActivity activity;
    ConfirmDialogListener(LoanDetailOfTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        ((TransferViewHolder) activity.mViewHolder).dismissLoading();
        activity.alertCancelableMsg(msg);
    }

    @Override
    public void onNavigate(ActivityLauncher launcher) {
        ((TransferViewHolder) activity.mViewHolder).dismissLoading();
        if (launcher != null) {
            activity.pendingEvent = launcher;
            int[] ids = LoginManager.getStepMessageIds();
            // The 11 must equal the activity's AGREEMENT_DIALOG_CODE, because onConfirm uses that
            // code to post pendingEvent; ids needs at least two entries.
            activity.alertCancelableMsg(ids[0], 11, ids[1]);
        } else {
            EventBus.getInstance().post(new LoanDetailLauncher(activity, activity.transferDetail, true));
        }
    }

}
