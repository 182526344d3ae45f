/*
 * Opens the holder's bank dialog on click; the holder created that dialog with an
 * OpenBankDialogCallback.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

class ShowBankDialogClick implements View.OnClickListener {
	
	final BindCardViewHolder owner;
	
	ShowBankDialogClick(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.bankDialog.show();
	}
	
}
