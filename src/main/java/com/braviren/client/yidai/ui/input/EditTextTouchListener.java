package com.braviren.client.yidai.ui.input;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes over touches on the field so that taps open the safe keyboard instead of the system one.
 */
class EditTextTouchListener implements View.OnTouchListener{
	final SafeInputPopup popup;
	
	EditTextTouchListener(SafeInputPopup popup){
		this.popup=popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.inputView.hideSystemKeyboard();
		int oldinputType= popup.inputView.getInputType(); // backup the input type
		// With TYPE_NULL in place during the touch, the field does not raise the system keyboard.
		// The saved type is restored right after.
		popup.inputView.setInputType(InputType.TYPE_NULL); // disable soft input
		popup.inputView.onExitTextTouchEvent(event);
		if (!popup.isShowing()) {
			popup.show();
		}
		popup.inputView.setInputType(oldinputType); // restore input type
		popup.inputView.setSelection(popup.inputView.getText().length()); // move the cursor to the end
		// Returning true consumes every touch, so the cursor always ends up at the end of the
		// text.
		return true;
	}
}
