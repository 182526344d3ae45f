/*
 * Enables the registration submit button only while the agreement checkbox is checked, and
 * disables it when unchecked, acting directly on the button field of the view holder it was given.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SimpleRegistViewHolder viewHolder;
    
    AgreementCheckListener(SimpleRegistViewHolder holder) {
        viewHolder = holder;
        
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewHolder.submitButton.setEnabled(true);
        } else {
            viewHolder.submitButton.setEnabled(false);
        }
    }

}
