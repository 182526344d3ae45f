/*
 * Handles the action button of one transfer list row, choosing by the holder's type. Type 0 asks
 * for confirmation before cancelling the transfer. Type 1 posts an InvestIdLauncher carrying the
 * row's investId, which ReleaseTransferOpenHandler turns into ReleaseTransferActivity. Any other
 * type does nothing.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.AlertDialog;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.InvestIdLauncher;
import com.braviren.client.yidai.security.AppInfoUtil;

class ActionClickListener implements View.OnClickListener {
	final TransferItemHolder itemHolder;

	ActionClickListener(TransferItemHolder itemHolder) {
		this.itemHolder = itemHolder;
	}
	
	@Override
	public void onClick(View v) {
		if (itemHolder.type == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(itemHolder.activity);
			builder.setTitle("提示");
			builder.setMessage(AppInfoUtil
					.getStringResource(R.string.transfer_areyousure_cancel_label));
			// Nothing is cancelled until the user confirms; the positive button then calls
			// itemHolder.cancelTransfer through ConfirmCancelListener.
			builder.setPositiveButton("确认", new ConfirmCancelListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			// 创建对话框
			builder.show();
		} else if (itemHolder.type == 1) {
			EventBus.getInstance().post(
					new InvestIdLauncher(itemHolder.activity,
							(String) itemHolder.itemData.get("investId")));
		}
	}
}
