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
		onEvent2(event);
	}

	@Override
	public void onEvent2(ErnieMoneyResult event) {
		activity.handleResult(event);
	}
}
