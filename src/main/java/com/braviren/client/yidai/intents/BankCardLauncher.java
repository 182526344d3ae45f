/*
 * Starts an activity for bank card entry, with optional extras that are left out when they are at
 * their defaults.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class BankCardLauncher extends ActivityLauncher {
	private int action = 0;
	/**
	 * Only the five-argument constructor can make this true, so the other constructors never send
	 * bankName or cardNo.
	 */
	private boolean byModify;
	private String bankName, cardNo;
	
	public BankCardLauncher(Activity activity) {
		super(activity);
	}

	public BankCardLauncher(Activity activity, int action) {
		super(activity);
		this.action = action;
	}
	
	public BankCardLauncher(Activity activity, int action, 
			boolean byModify, String bankName, String cardNo) {
		super(activity);
		this.action = action;
		this.byModify = byModify;
		this.bankName = bankName;
		this.cardNo = cardNo;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// An action of 0 means no "action" key is put, for example with the single-argument
		// constructor.
		if (this.action != 0) {
			intent.putExtra("action", this.action);
		}
		// The three modify extras are written together and only in modify mode.
		if (byModify) {
			intent.putExtra("byModify", byModify);
			intent.putExtra("bankName", bankName);
			intent.putExtra("cardNo", cardNo);
		}
	}


}
