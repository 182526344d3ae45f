/*
 * Reacts to the login check that comes before an investment on the loan detail activity. Both
 * outcomes first dismiss the holder's loading indicator. An error is shown as a cancelable
 * message. Navigation takes the first of four branches that applies: a pending login step, a
 * VIP-restricted loan, a loan code request carrying codeId and recommendCode, or a plain loan code
 * request by loanId.
 */
package com.braviren.client.yidai.loandetailofinvest;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanCodeIntent;
import com.braviren.client.yidai.intents.NoOpLauncher;
import com.braviren.client.yidai.security.AppInfoUtil;

class InvestResultCallback implements LoginManager.LoginCallback {

	final LoanDetailOfInvestActivity activity;

	InvestResultCallback(LoanDetailOfInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message) {
		LoanDetailOfInvestViewHolder viewHolder = (LoanDetailOfInvestViewHolder) activity.mViewHolder;
		viewHolder.dismissLoading();
		activity.alertCancelableMsg(message);
	}

	@Override
	public void onNavigate(ActivityLauncher launcher) {
		LoanDetailOfInvestViewHolder viewHolder = (LoanDetailOfInvestViewHolder) activity.mViewHolder;
		viewHolder.dismissLoading();
		if (launcher != null) {
			// Stored on the activity as pendingAction; the alert is built from ids[0] and ids[1]
			// with the value 11 between them.
			activity.pendingAction = launcher;
			int[] ids = LoginManager.getStepMessageIds();
			activity.alertCancelableMsg(ids[0], 11,
					ids[1]);
			return;
		} else if (!AppInfoUtil.isEmptyOrNull(activity.loanDetail.entCodeName)
				&& activity.loanDetail.noPermission == 1) {
			// 提示需要VIP
			activity.pendingAction = new NoOpLauncher(activity);
			// When a remark is present, it is appended to the no-permission message after a blank
			// line.
			if (AppInfoUtil.isEmptyOrNull(activity.loanDetail.entCodeRemark)) {
				activity.alertCancelableAlert(activity.loanDetail.noPermissionMsg,
						13,
						R.string.loan_goto_vip);
			} else {
				activity.alertCancelableAlert(activity.loanDetail.noPermissionMsg
						+ "\n\r\n\r" + activity.loanDetail.entCodeRemark,
						13,
						R.string.loan_goto_vip);
			}
			return;
		} else if (!AppInfoUtil.isEmptyOrNull(activity.codeId)
				&& !AppInfoUtil.isEmptyOrNull(activity.recommendCode)) {
			EventBus.getInstance()
					.post(new LoanCodeIntent(activity, activity.loanId,
							activity.codeId, activity.recommendCode));
			return;
		} else {
			EventBus.getInstance().post(
					new LoanCodeIntent(activity, activity.loanId));
			return;
		}
	}

}
