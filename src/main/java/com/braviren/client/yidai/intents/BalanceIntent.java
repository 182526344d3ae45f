/*
 * Carries a balance string and a flag for showing the invest-now button into the launched Intent.
 * Both go under the public key constants, so the receiving screen can read them back with the same
 * names.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class BalanceIntent extends ActivityLauncher {

	private String balance = null;
	/**
	 * 显示立即投资按钮
	 */
	private boolean showGotoInvest = false;
	
	public static final String BALANCE_KEY = "INTENT_KEY_YUE";
	
	public static final String SHOW_GOTO_INVEST_KEY = "INTENT_KEY_SHOW_GOTO_INVEST";
	
	public BalanceIntent(Activity from, String balance,boolean showGotoInvest) {
		super(from);
		this.balance = balance;
		this.showGotoInvest=showGotoInvest;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(BALANCE_KEY, balance);
		intent.putExtra(SHOW_GOTO_INVEST_KEY, showGotoInvest);
	}

	
}
