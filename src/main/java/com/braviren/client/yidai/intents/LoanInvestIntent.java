/*
 * Passes three values to the next screen under the three public keys: a loan name, an invest
 * amount as a double and an activity status int.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class LoanInvestIntent extends ActivityLauncher {
	
	
	public static final String LOAN_NAME_KEY = "IntentKeyOfLoanName";
	public static final String INVEST_NUM_KEY = "IntentKeyOfInvestNum";
	public static final String ACTIVITY_STATUS_KEY="IntentKeyOfActivityStatus";

	private String loanName = null;
	private double investNum = 0;
	private int activityStatus = 0;

	/**
	 * Leaves activityStatus at 0, so receivers see 0 whenever this two-value form is used.
	 */
	public LoanInvestIntent(Activity from, String loanName, double investNum) {
		super(from);
		this.loanName = loanName;
		this.investNum = investNum;
	}
	
	public LoanInvestIntent(Activity from, String loanName, double investNum,int ac) {
		super(from);
		this.loanName = loanName;
		this.investNum = investNum;
		this.activityStatus=ac;
	}

	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(INVEST_NUM_KEY, investNum);
		intent.putExtra(LOAN_NAME_KEY, loanName);
		// The status is written even when it is 0, so this key is always present.
		intent.putExtra(ACTIVITY_STATUS_KEY, activityStatus);
	}

	
}
