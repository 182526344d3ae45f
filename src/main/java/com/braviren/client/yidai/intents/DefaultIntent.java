/*
 * Adds no extras, and after the FindPwdOfVCodeLauncher constructor runs it resets requestCode to
 * 0.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * 通用定义
 *
 */
public class DefaultIntent extends com.braviren.client.yidai.event.intents.FindPwdOfVCodeLauncher {

	public DefaultIntent(Activity from) {
		super(from);
		this.requestCode =0;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
	}
}
