/*
 * Opens the bank dialog held by the shared RegBindCardViewHolder when the view is clicked.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

class ShowBankDialogListener implements View.OnClickListener
{
	final RegBindCardViewHolder owner;

	ShowBankDialogListener(RegBindCardViewHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(final View view)
	{
		owner.bankDialog.show();
	}
}
