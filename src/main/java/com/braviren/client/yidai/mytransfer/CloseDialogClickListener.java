/*
 * Dismisses the expected-income dialog when its close icon is tapped, reaching the dialog through
 * the ExpectInfoClickListener that built it.
 */
package com.braviren.client.yidai.mytransfer;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener{
	final ExpectInfoClickListener dialogListener;
	
	CloseDialogClickListener(ExpectInfoClickListener dialogListener){
			this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(View v) {
		dialogListener.owner.expectDialog.dismiss();
	}
}
