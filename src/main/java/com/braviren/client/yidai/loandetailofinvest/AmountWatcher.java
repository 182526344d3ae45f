package com.braviren.client.yidai.loandetailofinvest;

import android.text.Editable;
import android.text.TextWatcher;

/** 计算器监听: any of the three fields recomputes the earnings from all three. */
class AmountWatcher implements TextWatcher {

	private final CalculatorView view;

	AmountWatcher(CalculatorView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.updateEarnings(view.parseAmount(), view.parseEarnings(), view.parseTerm());
	}
}
