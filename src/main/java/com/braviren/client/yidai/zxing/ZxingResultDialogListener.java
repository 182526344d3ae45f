/*
 * Confirm button handler for scanner dialogs, keyed by the code the dialog was built with. Each
 * click restarts the camera preview before acting on the activity's shared fields.
 */
package com.braviren.client.yidai.zxing;

import android.content.DialogInterface;
import android.content.Intent;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.request.BindEntCodeRequest;

class ZxingResultDialogListener implements DialogInterface.OnClickListener
{
	final ZxingActivity activity;
	private final int requestCode;

	ZxingResultDialogListener(ZxingActivity activity, int requestCode)
	{
		this.activity = activity;
		this.requestCode = requestCode;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.decodeHandler.restartPreview();
		// 13, 14 and 15 equal ZxingActivity's DIALOG_CODE_ENT, DIALOG_CODE_LOAN and
		// DIALOG_CODE_BIND. The first two fire only with a pending event, which is posted once and
		// cleared, and the loan case returns loanId, codeId and recommendCode as result extras.
		if (requestCode == 13 && activity.pendingEvent != null) {
			EventBus.getInstance().post(activity.pendingEvent);
			activity.pendingEvent = null;
			activity.finishActivityAndNotSetResult();
		} else if (requestCode == 14 && activity.pendingEvent != null) {
			EventBus.getInstance().post(activity.pendingEvent);
			activity.pendingEvent = null;
			Intent back = new Intent();
			back.putExtra("loanId", activity.loanId);
			back.putExtra("codeId", activity.codeId);
			back.putExtra("recommendCode", activity.recommendCode);
			activity.finishActivityAndSetResultOK(back);
		} else if (requestCode == 15) {
			((ZxingViewHolder) activity.mViewHolder).showLoading();
			EventBus.getInstance().register(activity.bindEntCodeListener);
			EventBus.getInstance().post(new BindEntCodeRequest(activity.entCode));
			activity.finishActivityAndNotSetResult();
		}
	}
}
