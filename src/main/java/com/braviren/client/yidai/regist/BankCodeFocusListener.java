/*
 * Reformats the bank card number field each time it loses focus. It first strips every space and
 * then passes the bare digits to AppInfoUtil.formatWithSpaces, so spaces added earlier are not
 * doubled. An empty field is left as it is.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

import com.braviren.client.yidai.security.AppInfoUtil;

class BankCodeFocusListener implements View.OnFocusChangeListener {
	final RegBindCardViewHolder owner;

	BankCodeFocusListener(RegBindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {// 失去焦点 重新加空格
			String cardNo = owner.cardNoEdit.getText().toString();
			if (cardNo != null && cardNo.length() != 0) {
				cardNo = cardNo.trim().replaceAll(" ", "");
				cardNo = AppInfoUtil.formatWithSpaces(cardNo);
				owner.cardNoEdit.setText(cardNo);
			}
		}
	}

}
