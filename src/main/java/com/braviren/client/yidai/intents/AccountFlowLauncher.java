/*
 * Starts an activity whose intent carries an account flow choice. The FlowType writes its own
 * extras, and it is FlowType.ALL unless the constructor is given another one.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.accountflow.FlowType;

public class AccountFlowLauncher extends ActivityLauncher {
	
	private FlowType accountFlow = FlowType.ALL;
	public AccountFlowLauncher(Activity activity) {
		super(activity);
	}
	
	public AccountFlowLauncher(Activity activity,
			FlowType accountFlow) {
		super(activity);
		this.accountFlow = accountFlow;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// The flow must be non-null here, because its own fillIntent is what writes the extras.
		this.accountFlow.fillIntent(intent);
	}

}
