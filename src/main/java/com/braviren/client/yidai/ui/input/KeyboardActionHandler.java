/*
 * Turns keys from the popup's KeyboardView into edits of the attached InputView's text at the
 * cursor, or into popup and layout changes; only onKey does any work.
 */
package com.braviren.client.yidai.ui.input;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener{
	
	final SafeInputPopup popup;
	
	KeyboardActionHandler(SafeInputPopup popup){
		this.popup=popup;
	}

	@Override
	public void swipeUp() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onPress(int primaryCode) {
	}

	/**
	 * start is the selection start. Delete removes the one character before it and is skipped at
	 * position 0 or on empty text.
	 */
	@Override
	public void onKey(int primaryCode, int[] arg1) {
		Editable editable = popup.inputView.getText();
		int start = popup.inputView.getSelectionStart();
		switch (primaryCode) {
		case Keyboard.KEYCODE_CANCEL:
			popup.hide();
			break;
		case Keyboard.KEYCODE_DELETE:
			if (editable != null && editable.length() > 0 && start > 0) {
				editable.delete(start - 1, start);
			}
			break;
		case Keyboard.KEYCODE_SHIFT:
			popup.keyboardLayout.toggleCaps();
			break;
		case Keyboard.KEYCODE_MODE_CHANGE:
			popup.keyboardLayout.toggleSymbols();
			break;
		case Keyboard.KEYCODE_ALT:
			popup.keyboardLayout.toggleShift();
			break;
		default:
			// Any other code is cast to a char and inserted at the cursor, unless SafeInputPopup
			// lists it in excludedCodes.
			if (popup.isAllowedKey(primaryCode)) {
				editable.insert(start, Character.toString((char) primaryCode));
			}
			break;
		}
	}

}
