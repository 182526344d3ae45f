/*
 * Starts an activity with an invite code and an ent code. Both are always written under their key
 * constants.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class InviteCodeLauncher extends ActivityLauncher {

	public static final String INVITE_CODE_KEY = "KeyInviteCode";
	public static final String ENT_CODE_KEY = "KeyEntCode";
	
	/**
	 * The codes start as "". With the one- or two-argument constructors, the missing codes arrive
	 * as empty strings, not absent keys.
	 */
	private String inviteCode = "";
	private String entCode = "";
	
	public InviteCodeLauncher(Activity activity) {
		super(activity);
	}
	
	public InviteCodeLauncher(Activity activity, String inviteCode){
		super(activity);
		this.inviteCode = inviteCode;
	}
	
	public InviteCodeLauncher(Activity activity, String inviteCode, String entCode){
		super(activity);
		this.inviteCode = inviteCode;
		this.entCode = entCode;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(INVITE_CODE_KEY, this.inviteCode);
		intent.putExtra(ENT_CODE_KEY, this.entCode);
	}

}
