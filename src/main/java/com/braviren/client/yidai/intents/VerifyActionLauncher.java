/*
 * Starts a verification activity with an "action" int, a "verifyCode" string and an optional
 * "phone" string.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class VerifyActionLauncher extends ActivityLauncher {

	private String verifyCode = null;
	private String phone = null;
	private int action;
	
	public VerifyActionLauncher(Activity activity, int action, String verifyCode) {
		super(activity);
		this.action = action;
		this.verifyCode = verifyCode;
		// The first two constructors set the code to 0, so launch starts the activity for a
		// result. The third constructor passes its code straight through, and NO_REQUEST_CODE
		// there gives a plain start.
		this.requestCode = 0;
	}
	
	public VerifyActionLauncher(Activity activity, int action, String verifyCode, String phone) {
		super(activity);
		this.action = action;
		this.verifyCode = verifyCode;
		this.phone = phone;
		this.requestCode = 0;
	}
	
	public VerifyActionLauncher(Activity activity, int action, String verifyCode, String phone, int requestCode) {
		super(activity, requestCode);
		this.action = action;
		this.verifyCode = verifyCode;
		this.phone = phone;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("action", this.action);
		intent.putExtra("verifyCode", this.verifyCode);
		// A null phone leaves the "phone" key out of the intent.
		if(phone != null)
		{
			intent.putExtra("phone", this.phone);
		}
	}

}
