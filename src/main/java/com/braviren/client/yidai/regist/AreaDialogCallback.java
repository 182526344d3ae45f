/*
 * Runs when the area dialog reports a choice and moves the work to the UI thread, where an
 * AreaSelectedTask applies the selection.
 */
package com.braviren.client.yidai.regist;

class AreaDialogCallback implements Runnable {
	
	final BindCardViewHolder owner;
	
	AreaDialogCallback(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new AreaSelectedTask(this));
	}
	
}
