/*
 * Negative-button handler for the cancel confirmation; it does nothing itself, and the AlertDialog
 * closes on the tap.
 */
package com.braviren.client.yidai.mytransfer;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ActionClickListener listener;

	DismissDialogListener(ActionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
