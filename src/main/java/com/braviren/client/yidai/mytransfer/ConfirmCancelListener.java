/*
 * Runs the cancellation for the row whose action button opened the confirmation dialog, by calling
 * cancelTransfer on that row's TransferItemHolder.
 */
package com.braviren.client.yidai.mytransfer;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final ActionClickListener listener;

	ConfirmCancelListener(ActionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.itemHolder.cancelTransfer();
	}
}
