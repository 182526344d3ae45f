/*
 * Starts an activity with a loan id string under LOAN_ID_INTENT_KEY.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class LoanIdLauncher extends ActivityLauncher {

	/**
	 * This key is different from ActivityLauncher.LOAN_ID_KEY, so the receiver has to read this
	 * one.
	 */
	public static final String LOAN_ID_INTENT_KEY = "INTENT_KEY_OF_LOANID";
	
	private String loanId = "";
	public LoanIdLauncher(Activity activity, String loanId) {
		super(activity);
		
		this.loanId = loanId;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(LOAN_ID_INTENT_KEY, this.loanId);
	}

}
