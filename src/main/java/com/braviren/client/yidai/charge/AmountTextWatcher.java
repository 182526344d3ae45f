/*
 * Limits the charge amount field to two digits after the decimal point by trimming the text after
 * each edit.
 */
package com.braviren.client.yidai.charge;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final ChargeViewHolder viewHolder;

	AmountTextWatcher(ChargeViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable str) {
		String str_amount = str.toString(); 
		int posDot = str_amount.indexOf(".");//找到.的位置    
		if (posDot >= 0) {
			// E.g. "12.345": the dot is at 2 and 6-2-1=3 digits follow it, so index 5 is deleted,
			// leaving "12.34".
			if (str_amount.length() - posDot - 1 > 2) {  
				str.delete(posDot + 3, posDot + 4);  
			}  
		} 
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
}
