/*
 * Handles the verification response for RegBindCardByDaikouActivity. Both branches hide the
 * progress bar first. Success then hands the whole response to the activity's fillForm, and
 * failure shows the response message in a cancelable alert. As in the other listeners, the view
 * holder is reached through a cast of mViewHolder.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindBankBackResponse;

/**
 * 银行代扣事件处理器
 * 
 * @see EventHandler
 * 
 */
class DaikouVerifyListener implements EventHandler<BindBankBackResponse> {
	final RegBindCardByDaikouActivity owner;

	DaikouVerifyListener(RegBindCardByDaikouActivity owner) {
		this.owner = owner;
	}

	public void onEventMainThread(BindBankBackResponse event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(BindBankBackResponse event) {
		handleVerifyResult(event);
	}

	/**
	 * bindBackResp must be non-null, because isSuccess is called on it with no check.
	 */
	private void handleVerifyResult(BindBankBackResponse bindBackResp) {
		if (bindBackResp.isSuccess()) {// 银行代扣成功
			((RegBindCardViewHolder) owner.mViewHolder).getProgressBar()
					.setVisibility(View.GONE);
			owner.fillForm(bindBackResp);

		} else {
			((RegBindCardViewHolder) owner.mViewHolder).getProgressBar()
					.setVisibility(View.GONE);
			owner.alertCancelableMsg(bindBackResp.getMessage());
		}
	}

}
