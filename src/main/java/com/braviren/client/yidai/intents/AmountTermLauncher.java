/*
 * Starts an activity with an amount, earnings and a term given as unit and count. fillIntent
 * always writes all four extras under the class's key constants.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class AmountTermLauncher extends ActivityLauncher {
	public static final String AMOUNT_KEY = "IntentKeyOfAmount";
	public static final String EARNINGS_KEY = "IntentKeyOfEarnings";
	public static final String TERM_COUNT_KEY = "IntentKeyOfTermCount";
	public static final String TERM_UNIT_KEY = "IntentKeyOfTermUnit";
	
	private double amount = 0d;
	private double earnings = 0d;
	/**
	 * The -1 defaults are always overwritten, because the only constructor sets both term fields.
	 */
	private int termUnit = -1;
	private int termCount = -1;
	public AmountTermLauncher(Activity activity, double amount, double earnings, int termUnit, int termCount) {
		super(activity);
		this.amount = amount;
		this.earnings = earnings;
		this.termUnit = termUnit;
		this.termCount = termCount;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// Amount and earnings go in as doubles and the term values as ints. The receiver must use
		// the getter of the matching type, or it gets its default instead.
		intent.putExtra(AMOUNT_KEY, this.amount);
		intent.putExtra(EARNINGS_KEY, this.earnings);
		intent.putExtra(TERM_UNIT_KEY, this.termUnit);
		intent.putExtra(TERM_COUNT_KEY, this.termCount);
	}

}
