/*
 * Single selection for the sub-bank list: clears every item's flag, stores the tapped item as the
 * dialog's selection, marks it and refreshes the rows; position indexes subBanks directly because
 * the adapter shows that same list.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.loan.TextItem;

class SubBankItemClickListener implements AdapterView.OnItemClickListener{

	SubBankItemClickListener(SubBankDialog owner) {
		this.owner = owner;
	}

	final SubBankDialog owner;
	
	 
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			for(TextItem i : owner.subBanks){
				i.setSelected(false);
			}
			owner.selectedSubBank = owner.subBanks.get(position);
			owner.selectedSubBank.setSelected(true);
			owner.adapter.notifyDataSetChanged();
		}
	
	

}
