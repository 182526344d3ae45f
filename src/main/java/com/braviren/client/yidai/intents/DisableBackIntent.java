/*
 * Optionally marks the launched screen's back navigation as disabled, by putting a boolean under
 * DISABLE_BACK_KEY.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class DisableBackIntent extends ActivityLauncher {

	public static final String DISABLE_BACK_KEY="KEY_DISABLE_BACK"; 
	private boolean disableBack=false;
	
	public DisableBackIntent(Activity from) {
		super(from);
		
	}

	public DisableBackIntent(Activity from, int requestCode) {
		super(from, requestCode);
		
	}
	
	public DisableBackIntent(Activity from,boolean disableBack) {
		super(from);
		this.disableBack=disableBack;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// The extra is written only when true, so the receiver must treat a missing key as false;
		// the two constructors without the flag never add it.
		if(disableBack){
			intent.putExtra(DISABLE_BACK_KEY, disableBack);
		}
	}

}
