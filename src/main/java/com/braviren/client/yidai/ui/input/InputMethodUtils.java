/*
 * Static helpers that ask the platform InputMethodManager to hide or show the soft keyboard for
 * one EditText.
 */
package com.braviren.client.yidai.ui.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {

	/**
	 * HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
	 */
	public static void hideSoftInput(Context context, EditText editText) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void showSoftInput(Context context, EditText editText) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
