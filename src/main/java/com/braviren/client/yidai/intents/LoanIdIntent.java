/*
 * Passes a long loan id under the literal key IntentKeyOfLoanId, a key that other launchers fill
 * with a String instead.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class LoanIdIntent extends ActivityLauncher {

	
	private long loanId = 0;
	
	public LoanIdIntent(Activity from, long loanId) {
		super(from);
		this.loanId = loanId;
	}

	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("IntentKeyOfLoanId", loanId);
	}

	
}
