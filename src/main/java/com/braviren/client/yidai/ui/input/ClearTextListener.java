/*
 * Click handler for InputView's delete view; it empties the edit text and does nothing while
 * mEditText is null.
 */
package com.braviren.client.yidai.ui.input;

import android.view.View;

class ClearTextListener implements View.OnClickListener{
	final InputView inputView;

	ClearTextListener(InputView inputView) {
		this.inputView =inputView;
	}

	@Override
	public void onClick(View v) {
		if (inputView.mEditText != null) {
			inputView.mEditText.setText("");
		}
	}
}
