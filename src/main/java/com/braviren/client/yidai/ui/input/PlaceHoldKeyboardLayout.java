/*
 * Builds the same keyboard as KeyboardLayout but disabled and set to GONE. It can hold the
 * keyboard's space in a layout without taking key presses.
 */
package com.braviren.client.yidai.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlaceHoldKeyboardLayout extends KeyboardLayout {

	public PlaceHoldKeyboardLayout(Context context) {
		super(context);
		keyboardView.setEnabled(false);
		setVisibility(View.GONE);
	}

	public PlaceHoldKeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		keyboardView.setEnabled(false);
		setVisibility(View.GONE);
	}
	
}
