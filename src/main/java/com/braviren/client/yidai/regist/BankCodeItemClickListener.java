/*
 * Handles a tap in the bank list. It clears every enabled flag, records the tapped entry as the
 * dialog's selection and marks it. A tap on the "-1" entry instead replaces that entry in place
 * with the other banks.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.loan.PlainBean;

class BankCodeItemClickListener implements AdapterView.OnItemClickListener{

	BankCodeItemClickListener(BankCodeDialog owner) {
		this.owner = owner;
	}

	final BankCodeDialog owner;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Once the other banks were appended, this loop reaches them too, because the adapter
		// shares this list.
		for(PlainBean i : owner.bankCodes){
			i.setEnabled(false);
		}
		// position indexes bankCodes directly, which holds because the adapter displays this same
		// list.
		owner.selectedBankCode = owner.bankCodes.get(position);
		// The "-1" entry expands the list with the other banks
		if ("-1".equals(owner.selectedBankCode.getValue())){
			// The selection stays on the "-1" entry after expanding, so submit keeps refusing
			// until a real bank is tapped.
			owner.adapter.replaceItems(owner.selectedBankCode, owner.otherBankCodes);					
			
		}else{
			owner.selectedBankCode.setEnabled(true);
		}
		owner.adapter.notifyDataSetChanged();
	}

	 

}
