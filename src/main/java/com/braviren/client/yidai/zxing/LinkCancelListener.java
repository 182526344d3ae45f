package com.braviren.client.yidai.zxing;

import android.content.DialogInterface;

/** The link dialog's cancel button: scan again. */
class LinkCancelListener implements DialogInterface.OnClickListener
{
	final ZxingActivity activity;

	LinkCancelListener(ZxingActivity activity)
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
