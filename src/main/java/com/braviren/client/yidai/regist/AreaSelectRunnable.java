/*
 * Moves the handling of an area pick onto the activity's UI thread by posting an
 * AreaSelectUiRunnable.
 */
package com.braviren.client.yidai.regist;

class AreaSelectRunnable implements Runnable
{
	final RegBindCardViewHolder owner;
	
	AreaSelectRunnable(final RegBindCardViewHolder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		this.owner.activity.runOnUiThread(new AreaSelectUiRunnable(this));
	}
}
