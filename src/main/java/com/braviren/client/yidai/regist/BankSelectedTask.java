/*
 * Runs on the UI thread after the bank picker finishes. It dismisses the dialog and copies the
 * chosen bank into the view holder. A null choice only shows a prompt. Otherwise it labels the
 * bank button and sets which branch fields are visible.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.Toast;

class BankSelectedTask implements Runnable {
	final BankDialogTask owner;

	BankSelectedTask(BankDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.bankDialog.dismiss();
		owner.owner.selectedBank = owner.owner.bankDialog
				.getSelectedBankCode();
		if (owner.owner.selectedBank == null) {
			Toast.makeText(owner.owner.activity, "请选择开户行",
					Toast.LENGTH_LONG).show();
		} else {
			owner.owner.bankCodeButton.setText(
					owner.owner.selectedBank.getName());
			// A count of 0 shows the branch layout and bank-phone link, and a count of 1 hides
			// them. Any other count leaves their visibility unchanged.
			if (owner.owner.selectedBank.getCount() == 0) {
				owner.owner.subBankLayout.setVisibility(View.VISIBLE);
				owner.owner.bankMobileText.setVisibility(View.VISIBLE);
			} else if (owner.owner.selectedBank.getCount() == 1) {
				owner.owner.subBankLayout.setVisibility(View.GONE);
				owner.owner.bankMobileText.setVisibility(View.GONE);
			}
			// Each new bank clears the branch so that a branch picked for the previous bank does
			// not carry over.
			owner.owner.selectedSubBank = null;// 重置选中的支行
		}
	}
}
