package com.braviren.client.yidai.pinshangneed.ernie;

import android.os.Handler;
import android.os.Message;

class ShakeHandler extends Handler {
	final ErnieShakeActivity activity;

	ShakeHandler(ErnieShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 is the delayed back press from scheduleBackPress; other codes are ignored.
		switch (msg.what) {
		case 1: {
			activity.onBackPressed();
			break;
		}
		}
	}
}
