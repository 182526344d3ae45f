/*
 * Removes spaces from the registration name field as they are typed, and works only through the
 * on-change callback.
 */
package com.braviren.client.yidai.regist;

import android.text.Editable;
import android.text.TextWatcher;

class NameWatcher implements TextWatcher {
	final RegistView registView;
	
	NameWatcher(RegistView view) {
		this.registView = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = registView.nameEdit.getText().toString();
		if (str.indexOf(" ") != -1) {
			str = str.replaceAll(" ", "");
			// setText fires onTextChanged once more. That pass finds no space and stops, which
			// ends the loop. The cursor then moves to the end of the text.
			registView.nameEdit.setText(str);
			registView.nameEdit.setSelection(str.length());
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
