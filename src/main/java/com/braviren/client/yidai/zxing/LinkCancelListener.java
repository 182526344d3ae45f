package com.braviren.client.yidai.zxing;

/** The link dialog's cancel button: scan again, as the error dialog's retry does. */
class LinkCancelListener extends ErrorRetryListener
{
	LinkCancelListener(ZxingActivity activity)
	{
		super(activity);
	}
}
