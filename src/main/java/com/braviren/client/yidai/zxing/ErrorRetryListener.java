/*
 * Handles a dialog button click by dismissing the dialog and, when the activity's decode handler
 * exists, asking it to restart the scan.
 */
package com.braviren.client.yidai.zxing;

import android.content.DialogInterface;

/** The error dialog's retry button: scan again. */
class ErrorRetryListener implements DialogInterface.OnClickListener
{
	final ZxingActivity activity;

	ErrorRetryListener(ZxingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (activity.decodeHandler != null) {
			activity.decodeHandler.restartPreview();
		}
	}
}
