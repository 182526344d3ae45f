/*
 * Starts a sub-bank search from the typed keyword and the chosen bank's value. An empty keyword,
 * or a bank whose value is null or empty, gets a prompt instead. Otherwise the progress bar is
 * shown and a GetBankListRequest is posted to the event bus.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.request.GetBankListRequest;

class SearchSubBankClick implements View.OnClickListener {
	
	final BindCardViewHolder owner;
	
	SearchSubBankClick(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String keyword = owner.subBankEdit.getText().toString();
		if (keyword == null || keyword.length() == 0) {
			Toast.makeText(owner.activity, "请输入支行关键字", Toast.LENGTH_LONG).show();
		} else if (owner.selectedBank.getValue() == null
				|| "".equals(owner.selectedBank.getValue())) {
			Toast.makeText(owner.activity, "请选择开户行", Toast.LENGTH_LONG).show();
		} else {
			owner.progressBar.setVisibility(View.VISIBLE);
			EventBus.getInstance().post(
					new GetBankListRequest(owner.selectedBank.getValue(), keyword));
		}
	}
	
}
