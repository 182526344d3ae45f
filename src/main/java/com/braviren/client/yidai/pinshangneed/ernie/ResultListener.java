package com.braviren.client.yidai.pinshangneed.ernie;

import com.braviren.client.yidai.event.EventHandler;

class ResultListener implements EventHandler<ErnieMoneyResult> {
	final ErnieShakeActivity activity;

	ResultListener(ErnieShakeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both entry points end in handleResult, which updates views.
	 */
	public void onEventMainThread(ErnieMoneyResult event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ErnieMoneyResult event) {
		activity.handleResult(event);
	}
}
