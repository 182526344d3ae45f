/*
 * Handles a dialog button click by dismissing the dialog and then finishing the scanner activity
 * with a cancelled result.
 */
package com.braviren.client.yidai.zxing;

import android.content.DialogInterface;

/** The error dialog's leave button: close the scanner. */
class ErrorExitListener implements DialogInterface.OnClickListener
{
	final ZxingActivity activity;

	ErrorExitListener(ZxingActivity activity)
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
