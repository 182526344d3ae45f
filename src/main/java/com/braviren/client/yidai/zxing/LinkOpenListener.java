package com.braviren.client.yidai.zxing;

import android.content.DialogInterface;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.UrlTitleLauncher;

/**
 * The link dialog's OK button: a web address opens in the web page screen; other text has
 * nothing to open, so scanning goes on.
 */
class LinkOpenListener implements DialogInterface.OnClickListener
{
	final ZxingActivity activity;
	private final String text;

	LinkOpenListener(ZxingActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (text.startsWith("http")) {
			EventBus.getInstance().post(new UrlTitleLauncher(activity, text));
		} else if (text.startsWith("www")) {
			EventBus.getInstance().post(new UrlTitleLauncher(activity, "http://" + text));
		} else if (activity.decodeHandler != null) {
			activity.decodeHandler.restartPreview();
		}
	}
}
