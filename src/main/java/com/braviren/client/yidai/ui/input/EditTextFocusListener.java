package com.braviren.client.yidai.ui.input;

import android.os.Handler;
import android.text.InputType;
import android.view.View;

/**
 * Shows the safe keyboard when the field gains focus and hides it when focus leaves.
 */
class EditTextFocusListener implements View.OnFocusChangeListener{
	
	final SafeInputPopup popup;
	
	EditTextFocusListener(SafeInputPopup popup){
		this.popup=popup;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			popup.hide();
		}else{
			popup.inputView.hideSystemKeyboard();
			// Same input type swap as in EditTextTouchListener, so gaining focus does not bring up
			// the system keyboard.
			int inType= popup.inputView.getInputType();
			// disable soft input while showing the keyboard
			popup.inputView.setInputType(InputType.TYPE_NULL);
			if (!popup.isShowing()) {
				popup.show();
			}
			// The delayed task below must be posted from the main thread, because new Handler()
			// binds to the calling thread's looper.
			popup.inputView.setInputType(inType);
			// move the cursor to the end
			popup.inputView.setSelection(popup.inputView.getText().length());
			// try to correct layout
			new Handler().postDelayed(new FocusRelayoutTask(this), 500);
		}
	}
}
