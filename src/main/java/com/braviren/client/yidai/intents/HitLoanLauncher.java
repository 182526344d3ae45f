/*
 * Opens the tab screen at TAB_HOME, optionally with the id of a loan. TabLauncher.create uses the
 * three-argument constructor, which sends "".
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class HitLoanLauncher extends TabLauncher {
	public static final String HIT_LOAN_ID_KEY = "INTENT_KEY_HIT_LOAN_ID";
	
	private String hitLoanId = "";

	public HitLoanLauncher(Activity activity, boolean forceLoad, boolean clearTop){
		super(activity, forceLoad, clearTop);
	}
	
	public HitLoanLauncher(Activity activity, boolean forceLoad, boolean clearTop, String hitLoanId){
		this(activity, forceLoad, clearTop);
		this.hitLoanId = hitLoanId;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// The base fills the clear-top flag and force-load extra before the home index is set.
		super.fillIntent(intent);
		intent.putExtra(KEY_INDEX, TAB_HOME);
		
		// The id is always written, so without an id the key holds "".
		intent.putExtra(HIT_LOAN_ID_KEY, this.hitLoanId);
	}

}
