/*
 * Opens the area picker held by the shared RegBindCardViewHolder when the view is clicked.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

class ShowAreaDialogListener implements View.OnClickListener
{
	final RegBindCardViewHolder owner;

	ShowAreaDialogListener(final RegBindCardViewHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(final View view)
	{
		owner.areaPicker.show();
	}
}
