/*
 * Completion callback for the bank picker dialog that moves the follow-up work onto the UI thread
 * through a new BankSelectedTask.
 */
package com.braviren.client.yidai.regist;

/**
 * 开户行选择完成后的Runnable
 * 
 * @see java.lang.Runnable
 * 
 */
class BankDialogTask implements Runnable {
	final RegBindCardViewHolder owner;

	BankDialogTask(RegBindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new BankSelectedTask(this));
	}
}
