/*
 * Shows the outcome of a sub-bank search that BankQueryListener hands over. Message what 2 is an
 * error text shown as a toast. What 1 is a GetBankListResponse whose list, if non-empty, is loaded
 * into the sub-bank dialog.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.loan.TextItem;
import com.braviren.client.yidai.request.GetBankListResponse;

import java.util.List;

class BindCardViewHandler extends Handler {

	final BindCardViewHolder owner;

	BindCardViewHandler(BindCardViewHolder viewHolder) {
		this.owner = viewHolder;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			// The progress bar shown when the search started is hidden for every message.
			owner.progressBar.setVisibility(View.GONE);
			if (msg.what == 2) {
				String res = (String) msg.obj;
				Toast.makeText(owner.activity, res, Toast.LENGTH_LONG).show();
			} else if (msg.what == 1) {
				GetBankListResponse bankListResponse = (GetBankListResponse) msg.obj;
				if (bankListResponse != null) {
					List<TextItem> subBanks = bankListResponse
							.getBankList();
					// A null or empty list produces a toast asking the user to enter a different
					// keyword, and the dialog is not opened.
					if (subBanks == null || subBanks.size() == 0) {
						Toast.makeText(owner.activity,
								"没找到您要搜索的支行信息，请重新输入", Toast.LENGTH_LONG)
								.show();
					} else {
						owner.subBankDialog.show();
						owner.subBankDialog
								.setSubBanks(bankListResponse
										.getBankList());
					}
				}
			}
		} catch (Exception e) {
			Log.e("BindCardViewHandler", "Failed to handle sub-bank search result", e);
		}
	}
}
