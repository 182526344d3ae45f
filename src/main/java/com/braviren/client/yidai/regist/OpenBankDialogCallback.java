/*
 * Called when the bank dialog reports a choice; hands the work to an OpenBankSelectedTask on the
 * UI thread.
 */
package com.braviren.client.yidai.regist;

class OpenBankDialogCallback implements Runnable {
	
	final BindCardViewHolder owner;
	
	OpenBankDialogCallback(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new OpenBankSelectedTask(this));
	}
	
}
