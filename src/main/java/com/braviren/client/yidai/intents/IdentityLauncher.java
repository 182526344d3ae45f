/*
 * Starts an activity for identity entry. byModify is always sent, action only when non-zero, and
 * the three personal fields only when byModify is true.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class IdentityLauncher extends ActivityLauncher {

	private int action = 0;
	private boolean byModify;
	private String realName, idNo, phone;
	public IdentityLauncher(Activity activity) {
		super(activity);
	}

	public IdentityLauncher(Activity activity, int action) {
		super(activity);
		this.action = action;
	}
	
	public IdentityLauncher(Activity activity, int action, boolean byModify) {
		super(activity);
		this.action = action;
		this.byModify = byModify;
	}
	
	public IdentityLauncher(Activity activity, boolean byModify) {
		super(activity);
		this.byModify = byModify;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// This is written first and always, so the receiver can read it without checking the key.
		intent.putExtra("byModify", byModify);
		if (this.action != 0) {
			intent.putExtra("action", this.action);
		}
		// The setters must be called before launch. Otherwise the three keys are written with null
		// values.
		if (byModify) {
			intent.putExtra("realName", realName);
			intent.putExtra("idNo", idNo);
			intent.putExtra("phone", phone);
		}
	}
	/**
	 * @param realName the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * @param idNo the idNo to set
	 */
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
