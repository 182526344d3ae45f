/*
 * Lets a WithdrawInfo object add its own extras first. Then it always records, under
 * FROM_INVEST_KEY, whether the launch came from the invest flow.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;
import com.braviren.client.yidai.loan.WithdrawInfo;

public class FromInvestIntent extends ActivityLauncher {

	public static final String FROM_INVEST_KEY = "INTENT_KEY_OF_FROM_INVEST";
	
	private WithdrawInfo listener=null;
	private boolean fromInvest=false;
	
	public FromInvestIntent(Activity from, WithdrawInfo listener,boolean fromInvest) {
		super(from);
		this.listener=listener;
		this.fromInvest=fromInvest;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// A null listener only skips its extras; the fromInvest flag is still written below.
		if(null!=listener){
			listener.fillIntent(intent);
		}
		intent.putExtra(FROM_INVEST_KEY, fromInvest);
	}
}
