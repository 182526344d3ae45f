/*
 * Passes a single long flow id under FLOW_ID_KEY. The receiver must read it with getLongExtra,
 * because an int read would not find it.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class FlowIdIntent extends ActivityLauncher {


	public static final String FLOW_ID_KEY = "FlowIdIntentKey";
	private long flowId;
	
	public FlowIdIntent(Activity from,long flowId) {
		super(from);
		this.flowId=flowId;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(FLOW_ID_KEY, flowId);
	}

}
