/*
 * Passes one record id string under the bare key "id", which the receiving screen must read with
 * the same literal.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class RecordIdIntent extends ActivityLauncher {

	private String recordId;
	
	public RecordIdIntent(Activity from,String rid) {
		super(from);
		this.recordId=rid;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("id", recordId);
	}
	
	

}
