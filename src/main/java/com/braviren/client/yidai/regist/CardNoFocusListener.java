/*
 * When the card-number field loses focus, spaces are stripped from its text and the number is
 * rewritten in the grouped form from AppInfoUtil.formatWithSpaces. An empty field is left alone.
 */
package com.braviren.client.yidai.regist;

import android.view.View;

import com.braviren.client.yidai.security.AppInfoUtil;

class CardNoFocusListener implements View.OnFocusChangeListener {
	
	final BindCardViewHolder owner;
	
	CardNoFocusListener(BindCardViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			String value = owner.cardNoEdit.getText().toString();
			if (value == null || value.length() == 0) {
			} else {
				value = value.trim().replaceAll(" ", "");// 移除用户有可能输入的空格字符
				owner.cardNoEdit.setText(AppInfoUtil
						.formatWithSpaces(value));
			}
		}
	}
	
}
