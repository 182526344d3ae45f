/*
 * Called when the sub-bank dialog reports a choice; hands the work to a SubBankSelectedTask on the
 * UI thread.
 */
package com.braviren.client.yidai.regist;

class SubBankDialogCallback implements Runnable {
	
	final BindCardViewHolder owner;
	
	SubBankDialogCallback(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new SubBankSelectedTask(this));
	}
	
}
