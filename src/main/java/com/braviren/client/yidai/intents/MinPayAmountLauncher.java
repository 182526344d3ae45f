/*
 * Starts a minimum-payment activity in one of two modes chosen by the constructor. Modify mode
 * lets a BankCardInfo write the extras. The other mode sends a plain amount string.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.loan.BankCardInfo;

public class MinPayAmountLauncher extends ActivityLauncher {
	public static final String MIN_PAY_AMOUNT_KEY = "KEY_OF_MIN_PAY_AMOUNT";
	public static final String IS_MODIFY_KEY = "KEY_OF_IS_MODIFY";
	
	private BankCardInfo minPayWriter = null;
	private String minPayAmount = "";
	private boolean isModify = false;
	
	public MinPayAmountLauncher(Activity activity,
			BankCardInfo minPayWriter) {
		super(activity);
		
		this.minPayWriter = minPayWriter;
		this.isModify = true;
	}
	
	public MinPayAmountLauncher(Activity activity, String minPayAmount){
		super(activity);
		this.minPayAmount = minPayAmount;
		this.isModify = false;
	}
	@Override
	protected void fillIntent(Intent intent) {
		// The mode flag is always written, so the receiver can branch on IS_MODIFY_KEY.
		intent.putExtra(IS_MODIFY_KEY, this.isModify);
		if(this.isModify){
			// In modify mode the writer must be non-null, and MIN_PAY_AMOUNT_KEY is not written
			// here.
			this.minPayWriter.putIntoIntent(intent);
		}else{
			intent.putExtra(MIN_PAY_AMOUNT_KEY, this.minPayAmount);
		}
	}

}
