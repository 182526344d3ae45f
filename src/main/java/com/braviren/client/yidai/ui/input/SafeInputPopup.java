/*
 * Shows a KeyboardLayout in a PopupWindow at the bottom of the screen in place of the system
 * keyboard for one InputView. attachTo must run before show or hide, since both use the InputView
 * and its root view. attachTo installs the touch and focus listeners that open the popup, and
 * KeyboardActionHandler writes key presses back into the text. show and hide also shift the
 * surrounding layout and notify an optional VisibilityListener.
 */
package com.braviren.client.yidai.ui.input;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

public class SafeInputPopup extends PopupWindow {

	/**
	 * Key codes that onKey never inserts into the text.
	 */
	private static final int[] excludedCodes = new int[] { 32 };

	private Context context = null;

	KeyboardLayout keyboardLayout = null;
	InputView inputView = null;
	private View rootView = null;

	private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardActionHandler(this);
	private VisibilityListener visibilityListener = null;

	public SafeInputPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initKeyboard();
	}

	public SafeInputPopup(Context context) {
		super(context);
		this.context = context;
		initKeyboard();
	}

	public void attachTo(InputView inputView) {
		this.inputView = inputView;
		rootView = this.inputView.getRootView();
		this.inputView.setEditTextOnTouchListener(new EditTextTouchListener(this));
		this.inputView.setOnEditTextFocusChangeListener(new EditTextFocusListener(this));
	}

	// show and hide keyboard
	final void show() {
		inputView.expandLaout(getHeight());
		showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(true);
		}
	}

	/**
	 * Does nothing when the popup is not showing, so repeated calls report false to the listener
	 * only once.
	 */
	void hide() {
		if (isShowing()) {
			inputView.shrinkLaout();
			dismiss();
			if (visibilityListener != null) {
				visibilityListener.onVisibilityChanged(false);
			}
		}
	}

	public void setVisibilityListener(VisibilityListener visibilityListener) {
		this.visibilityListener = visibilityListener;
	}

	// interface
	public interface VisibilityListener {
		void onVisibilityChanged(boolean visible);
	}

	// init
	private void initKeyboard() {
		keyboardLayout = new KeyboardLayout(context);
		keyboardLayout.setOnKeyActionListener(keyListener);
		setContentView(keyboardLayout);
		setOutsideTouchable(false);
		setFocusable(false);
		setWidth(AppInfoUtil.getScreenSize()[0]);
		keyboardLayout.measure(0, 0);
		setHeight(keyboardLayout.getMeasuredHeight());
		setBackgroundDrawable(context.getResources().getDrawable(R.color.keyboard_bg));
		setAnimationStyle(R.style.SafeInputKeyboardAnimation);
	}

	boolean isAllowedKey(int primaryCode) {
		for (int i : excludedCodes) {
			if (i == primaryCode) {
				return false;
			}
		}
		return true;
	}
	
}
