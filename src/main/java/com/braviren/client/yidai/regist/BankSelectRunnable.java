/*
 * Moves the handling of a sub-bank pick onto the activity's UI thread by posting a
 * BankSelectUiRunnable.
 */
package com.braviren.client.yidai.regist;

class BankSelectRunnable implements Runnable
{
	final RegBindCardViewHolder owner;
	
	BankSelectRunnable(final RegBindCardViewHolder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.activity.runOnUiThread(new BankSelectUiRunnable(this));
	}
}
