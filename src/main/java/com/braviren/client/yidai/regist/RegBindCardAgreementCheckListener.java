package com.braviren.client.yidai.regist;

import android.widget.CompoundButton;

class RegBindCardAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegBindCardViewHolder owner;

	RegBindCardAgreementCheckListener(RegBindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Submit is enabled exactly while the agreement box is checked.
		if (isChecked) {
			owner.submitButton.setEnabled(true);
		} else {
			owner.submitButton.setEnabled(false);
		}
	}

}
