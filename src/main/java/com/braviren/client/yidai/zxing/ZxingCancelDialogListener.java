/*
 * Cancel button handler for the scanner's confirm dialog: it dismisses the dialog and finishes the
 * scanner with a canceled result.
 */
package com.braviren.client.yidai.zxing;

import android.content.DialogInterface;

class ZxingCancelDialogListener implements DialogInterface.OnClickListener
{
	final ZxingActivity activity;

	ZxingCancelDialogListener(ZxingActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finishActivityAndSetResultCanceled();
	}
}
