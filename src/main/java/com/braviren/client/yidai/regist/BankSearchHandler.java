/*
 * Shows the result of a branch-bank search on the view holder. It always hides the progress bar
 * first. For what 2 it toasts the error text carried in obj. For what 1 it opens the sub-bank
 * dialog with the response's list, or toasts a not-found prompt when the list is null or empty.
 * Other what values only hide the bar.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.request.GetBankListResponse;
import com.braviren.client.yidai.loan.TextItem;

import java.util.List;

class BankSearchHandler extends Handler {
	final RegBindCardViewHolder owner;

	BankSearchHandler(RegBindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			owner.progressBar.setVisibility(View.GONE);
			if (msg.what == 2) {
				Toast.makeText(owner.activity, (String) msg.obj,
						Toast.LENGTH_LONG).show();
			} else if (msg.what == 1) {
				GetBankListResponse resp = (GetBankListResponse) msg.obj;
				if (resp != null) {
					List<TextItem> items = resp.getBankList();
					if (items == null || items.size() == 0) {
						Toast.makeText(owner.activity,
								"没找到您要搜索的支行信息，请重新输入", Toast.LENGTH_LONG)
								.show();
					} else {
						owner.subBankDialog.show();
						owner.subBankDialog.setSubBanks(resp
								.getBankList());
					}
				}
			}
		} catch (Exception ex) {
			// Every exception, including a ClassCastException from an obj of the wrong type, is
			// only logged under the holder's TAG.
			Log.e(RegBindCardViewHolder.TAG, String.valueOf(ex.getMessage()), ex);
		}
	}

}
