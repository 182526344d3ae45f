/*
 * Starts an activity for a result with request code 0 and one "verifyCode" string extra.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class VerifyCodeLauncher extends ActivityLauncher {

	private String verifyCode = null;
	
	public VerifyCodeLauncher(Activity activity, String verifyCode) {
		super(activity);
		this.verifyCode = verifyCode;
		// Without this, the code would stay NO_REQUEST_CODE and launch would use startActivity.
		this.requestCode = 0;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("verifyCode", this.verifyCode);
	}

}
