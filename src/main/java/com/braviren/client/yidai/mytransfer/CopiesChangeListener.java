/*
 * Keeps the copies picker on the release form between 1 and transferableShares. A value of 0, or
 * one above the limit, shows a toast and puts the picker back at the nearest bound.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.plusminusview.PlusMinusView;

class CopiesChangeListener implements PlusMinusView.AmountChangeListener{
	final ReleaseTransferView owner;
	CopiesChangeListener(ReleaseTransferView owner){
			this.owner = owner;
	}

	@Override
	public void onAmountChanged(int arg) {
		if(arg == 0){
			owner.activity.toastMsgMiddle(AppInfoUtil.getStringResource(R.string.check_transfer_copies_min));
			owner.copiesView.setValue(1);
		}
		// Example: with 5 transferable shares, stepping up to 6 resets the picker to 5.
		if(arg > owner.transferInfo.transferableShares){
			owner.activity.toastMsgMiddle(owner.activity.getString(R.string.check_transfer_copies_max, owner.transferInfo.transferableShares));
			owner.copiesView.setValue(owner.transferInfo.transferableShares);
		}
	}
}
