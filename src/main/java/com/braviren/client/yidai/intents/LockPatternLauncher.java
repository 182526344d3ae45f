/*
 * Starts the lock pattern activity. One constructor starts it for a result, and the others pass a
 * from-registration flag with an ent code.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class LockPatternLauncher extends ActivityLauncher {
	public static final String RESULT_LOCK_PATTERN_KEY = "KeyResultOfSetLockPattern";
	public static final int SET_PATTERN_CODE = 10;
	public static final int MODIFY_PATTERN_CODE = 11;
	
	public static final String FROM_REGIST_KEY = "from_regist";
	public static final String ENT_CODE_KEY = "keyEntCode";
	
	/**
	 * These fields are public, so callers can change them up to the point of launch.
	 */
	public boolean fromRegist = false;
	public String entCode = "";
	/**
	 * This path leaves fromRegist false, so the activity starts for a result with no extras.
	 */
	public LockPatternLauncher(Activity activity, int requestCode) {
		super(activity, requestCode);
	}
	public LockPatternLauncher(Activity activity, boolean fromRegist) {
		super(activity);
		this.fromRegist = fromRegist;
	}
	public LockPatternLauncher(Activity activity, boolean fromRegist, String entCode) {
		super(activity);
		this.fromRegist = fromRegist;
		this.entCode = entCode;
	}
	@Override
	protected void fillIntent(Intent intent) {
		// Both extras are written only when fromRegist is true. Otherwise the intent carries none.
		if(fromRegist){
			intent.putExtra(FROM_REGIST_KEY, this.fromRegist);
			intent.putExtra(ENT_CODE_KEY, this.entCode);
		}
	}
}
