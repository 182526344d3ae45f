/*
 * Starts an activity for a result with an "action" int and "title" and "amount" strings.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class TitledAmountLauncher extends ActivityLauncher {
	
	private int action = 0;
	private String title = "";
	private String amount = "";
	
	public TitledAmountLauncher(Activity activity, int action, String title, String amount) {
		super(activity);
		this.action = action;
		this.title = title;
		this.amount = amount;
		// Setting the code to 0 makes launch call startActivityForResult with request code 0
		// instead of startActivity.
		this.requestCode = 0;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("action", this.action);
		intent.putExtra("title", title);
		intent.putExtra("amount", amount);
	}

}
