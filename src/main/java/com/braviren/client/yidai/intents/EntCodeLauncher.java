/*
 * Starts an activity with an int "action" and a string "entCodeName". Both are always written.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class EntCodeLauncher extends ActivityLauncher {

	private int action = 0;
	/**
	 * With the two-argument constructor this stays "", so the receiver gets an empty name, not a
	 * missing key.
	 */
	private String entCodeName = "";
	public EntCodeLauncher(Activity activity, int action) {
		super(activity);
		this.action = action;
	}
	
	public EntCodeLauncher(Activity activity, int action, 
			String entCodeName) {
		super(activity);
		this.action = action;
		this.entCodeName = entCodeName;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("action", this.action);
		intent.putExtra("entCodeName", this.entCodeName);
	}

}
