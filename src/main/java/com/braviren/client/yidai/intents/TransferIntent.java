/*
 * Passes a transfer id string under TRANSFER_ID_KEY. If constructed with null, it stores null, and
 * the receiver's getStringExtra returns null.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class TransferIntent extends ActivityLauncher {

	private String transferId = "";
	
	public static final String TRANSFER_ID_KEY = "KEY_TRANSFER_ID";
	
	public TransferIntent(Activity from, String transferId) {
		super(from);
		this.transferId = transferId;
	}

	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(TRANSFER_ID_KEY, transferId);
	}

	
}
