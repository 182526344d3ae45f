package com.braviren.client.yidai.zxing;

import android.content.Intent;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.intents.NoOpLauncher;
import com.braviren.client.yidai.request.LoanStatusResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

/**
 * The scanned loan's status, on the UI thread: an open loan goes back to the caller (which opens
 * it); a loan needing a VIP code the user lacks asks to go to My VIP (dialog 13); else the error.
 */
class LoginResponseRunnable implements Runnable
{
	private final ZxingTargetListener listener;
	private final LoanStatusResponse response;

	LoginResponseRunnable(ZxingTargetListener listener, LoanStatusResponse response)
	{
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run()
	{
		ZxingActivity activity = listener.activity;
		activity.mViewHolder.getProgressView().setVisibility(View.GONE);
		if (response.isSuccess()) {
			Intent back = new Intent();
			back.putExtra("loanId", activity.loanId);
			back.putExtra("codeId", activity.codeId);
			back.putExtra("recommendCode", activity.recommendCode);
			activity.finishActivityAndSetResultOK(back);
		} else if (response.isSecondaryCode()) {
			activity.pendingEvent = new NoOpLauncher(activity);
			activity.showConfirmDialog(activity.getString(R.string.zxing_error_vip_not_bind), 13, R.string.loan_goto_vip);
		} else {
			activity.showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title), response.getMessage());
		}
	}
}
