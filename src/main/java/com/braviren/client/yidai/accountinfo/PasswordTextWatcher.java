/*
 * Calls updatePwdLevel on ModifyPwdActivity after every change to the watched text, through
 * onTextChanged. The before and after callbacks do nothing.
 */
package com.braviren.client.yidai.accountinfo;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
	
	final ModifyPwdActivity activity;

	PasswordTextWatcher(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updatePwdLevel();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
