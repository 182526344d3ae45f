/*
 * Turns the binding-status response into one dialog on ZxingActivity: an error, an already-bound
 * notice, or a confirmation that asks to bind. It unregisters from the event bus before acting.
 */
package com.braviren.client.yidai.zxing;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.EntBindingResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

/**
 * Answer to whether the scanned VIP code is bound already: says so, or asks to bind it (dialog 15).
 */
class EntBindingListener implements EventHandler<EntBindingResponse>
{
	final ZxingActivity activity;

	EntBindingListener(ZxingActivity activity)
	{
		this.activity = activity;
	}

	public void onEventMainThread(EntBindingResponse response)
	{
		handleEvent(response);
	}

	@Override
	public void handleEvent(EntBindingResponse response)
	{
		EventBus.getInstance().unregister(this);
		String title = AppInfoUtil.getStringResource(R.string.zxing_error_msg_title);
		// When the response has no getEntName value, the scanned code in activity.entCode names it
		// instead.
		String name = AppInfoUtil.isEmptyOrNull(response.getEntName()) ? activity.entCode : response.getEntName();
		// A failed request shows the response's own message; only a successful one is checked with
		// isBinded.
		if (!response.isSuccess()) {
			activity.showErrorDialog(title, response.getMessage());
		} else if (response.isBinded()) {
			activity.showErrorDialog(title, activity.getString(R.string.zxing_has_binded, name));
		} else {
			activity.showConfirmDialog(activity.getString(R.string.zxing_not_binded, name), 15, R.string.ok);
		}
	}
}
