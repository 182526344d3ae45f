/*
 * Keeps the submit button of the bind-card form enabled exactly while the agreement checkbox is
 * checked; unchecking disables it again.
 */
package com.braviren.client.yidai.regist;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final BindCardViewHolder owner;
	
	AgreementCheckListener(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			owner.submitBtn.setEnabled(true);
		} else {
			owner.submitBtn.setEnabled(false);
		}
	}

}
