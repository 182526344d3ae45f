package com.braviren.client.yidai.regist;

import android.widget.CompoundButton;

class RegistAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegistView registView;
	
	RegistAgreementCheckListener(RegistView view) {
		this.registView = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Submit is usable only while the box is checked.
		if (isChecked) {
			registView.submitButton.setEnabled(true);
		} else {
			registView.submitButton.setEnabled(false);
		}
	}
}
