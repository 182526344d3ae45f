/*
 * Watches the withdrawal amount field and trims its text after each edit.
 */
package com.braviren.client.yidai.tixian;

import android.text.Editable;
import android.text.TextWatcher;

class AmountWatcher implements TextWatcher {
	final AccountTiXianActivity activity;

	AmountWatcher(AccountTiXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	// Keeps at most two decimal places and drops a leading dot
	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		int start = str.indexOf(".");
		if (start >= 0) {
			// Deleting a character re-runs this method, so ".123" first becomes ".12" and then
			// "12".
			if (str.length() - start - 1 > 2) {
				s.delete(start + 3, start + 4);
			} else if (start == 0) {
				s.delete(start, start + 1);
			}
		}
	}
}
