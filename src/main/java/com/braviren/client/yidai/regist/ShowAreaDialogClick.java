/*
 * Opens the holder's area dialog on click; the holder created that dialog with an
 * AreaDialogCallback.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

class ShowAreaDialogClick implements View.OnClickListener {
	
	final BindCardViewHolder owner;
	
	ShowAreaDialogClick(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.areaDialog.show();
	}

}
