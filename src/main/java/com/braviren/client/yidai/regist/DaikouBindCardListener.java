/*
 * Handles the bind-card response for RegBindCardByDaikouActivity. On success it hides the progress
 * bar and clears the verification code field. It then posts a BankCardLauncher on the event bus
 * with the activity, the values 1 and true, and the response's bank name and card number. On
 * failure it hides the bar and shows the response message in a cancelable alert.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.BankCardLauncher;
import com.braviren.client.yidai.request.BindBankResponse2;

/**
 * 代扣绑卡结果事件处理器
 * 
 */
class DaikouBindCardListener implements EventHandler<BindBankResponse2> {
	final RegBindCardByDaikouActivity owner;

	DaikouBindCardListener(RegBindCardByDaikouActivity owner) {
		this.owner = owner;
	}

	public void onEventMainThread(BindBankResponse2 event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(BindBankResponse2 event) {
		handleBindCardResult(event);
	}

	private void handleBindCardResult(BindBankResponse2 bindBankResp) {
		// owner.mViewHolder is cast to RegBindCardViewHolder, so the activity must hold that
		// holder type, or a ClassCastException is thrown here.
		if (bindBankResp.isSuccess()) {// 代扣验证成功
			((RegBindCardViewHolder) owner.mViewHolder).getProgressBar()
					.setVisibility(View.GONE);
			((RegBindCardViewHolder) owner.mViewHolder).getVcodeEdit()
					.setText("");
			EventBus.getInstance().post(
					new BankCardLauncher(owner, 1,
							true, bindBankResp.getBankName(),
							bindBankResp.getCardNo()));
		} else {
			((RegBindCardViewHolder) owner.mViewHolder).getProgressBar()
					.setVisibility(View.GONE);
			owner.alertCancelableMsg(bindBankResp.getMessage());
		}

	}

}
