/*
 * Asks RegPayPwdActivity to refresh its password strength display on every text change. The before
 * and after callbacks are empty, so only onTextChanged has any effect.
 */
package com.braviren.client.yidai.regist;

import android.text.Editable;
import android.text.TextWatcher;

class RegPayPwdTextWatcher implements TextWatcher {
	final RegPayPwdActivity activity;
	
	RegPayPwdTextWatcher(RegPayPwdActivity act) {
		this.activity = act;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updatePwdLevel();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
