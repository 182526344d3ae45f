/*
 * Runs after the delay posted by EditTextFocusListener. It hides the system keyboard again and
 * scrolls the InputView clear of the popup's height.
 */
package com.braviren.client.yidai.ui.input;

class FocusRelayoutTask implements Runnable{
	final EditTextFocusListener focusListener;

	FocusRelayoutTask(EditTextFocusListener focusListener) {
		this.focusListener=focusListener;
	}

	@Override
	public void run() {
		focusListener.popup.inputView.hideSystemKeyboard();
		focusListener.popup.inputView.expandLaout(focusListener.popup.getHeight());
	}
}
