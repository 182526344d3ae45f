/*
 * Recomputes RegistView's password strength meter after each edit of the password input. The
 * before and after callbacks are left empty.
 */
package com.braviren.client.yidai.regist;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {
	final RegistView registView;
	
	PasswordWatcher(RegistView view) {
		this.registView = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		registView.updatePwdLevel();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
