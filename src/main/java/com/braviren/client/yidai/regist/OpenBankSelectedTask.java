/*
 * On the UI thread, closes the bank dialog and copies the dialog's choice into the holder. A null
 * choice brings a prompt to pick a bank, and the current selections are left as they are.
 */
package com.braviren.client.yidai.regist;

import android.widget.Toast;

class OpenBankSelectedTask implements Runnable {
	
	final OpenBankDialogCallback callback;
	
	OpenBankSelectedTask(OpenBankDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.owner.bankDialog.dismiss();
		callback.owner.selectedBank = callback.owner.bankDialog
				.getSelectedBankCode();
		if (callback.owner.selectedBank == null) {
			Toast.makeText(callback.owner.activity, "请选择开户行", Toast.LENGTH_LONG)
					.show();
		} else {
			callback.owner.bankSelectBtn.setText(callback.owner.selectedBank.getName());
			// The bank's count picks the layout: 0 shows the sub-bank row and the bank-mobile
			// text, 1 hides both, and any other value leaves them unchanged.
			if (callback.owner.selectedBank.getCount() == 0) {
				callback.owner.subBankLayout.setVisibility(android.view.View.VISIBLE);
				callback.owner.bankMobileText.setVisibility(android.view.View.VISIBLE);
			} else if (callback.owner.selectedBank.getCount() == 1) {
				callback.owner.subBankLayout.setVisibility(android.view.View.GONE);
				callback.owner.bankMobileText.setVisibility(android.view.View.GONE);
			}
			callback.owner.selectedSubBank = null;// 重置支行选择
		}
	}
	
}
