/*
 * Starts an activity with one string extra under the literal key "investId".
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.event.Event;

public class InvestIdLauncher extends ActivityLauncher implements Event {
	
	private String investId;
	public InvestIdLauncher(Activity activity, String investId) {
		super(activity);
		this.investId = investId;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// The value is written even when it is null.
		intent.putExtra("investId", this.investId);
	}

}
