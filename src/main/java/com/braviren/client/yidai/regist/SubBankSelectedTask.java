/*
 * On the UI thread, closes the sub-bank dialog, stores the dialog's choice in the holder, and
 * writes its hint into the sub-bank field. A null choice brings a prompt to pick a branch.
 */
package com.braviren.client.yidai.regist;

import android.widget.Toast;

class SubBankSelectedTask implements Runnable {
	
	final SubBankDialogCallback callback;
	
	SubBankSelectedTask(SubBankDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.owner.subBankDialog.dismiss();
		callback.owner.selectedSubBank = callback.owner.subBankDialog
				.getSelectedSubBank();
		if (callback.owner.selectedSubBank == null) {
			Toast.makeText(callback.owner.activity, "请选择支行", Toast.LENGTH_LONG)
					.show();
		} else {
			callback.owner.subBankEdit.setText(callback.owner.selectedSubBank.getHint());
		}
	}
	
}
