/*
 * Hosts a KeyboardView that swaps among three keyboards built from XML: letters, symbols and
 * shifted symbols. toggleSymbols switches between letters and symbols, toggleShift switches
 * between the two symbol sets, and toggleCaps rewrites the letter keys in place. The key listener
 * is set from outside, and key previews are off.
 */
package com.braviren.client.yidai.ui.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.braviren.client.yidai.R;

import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class KeyboardLayout extends RelativeLayout {

	private Context context = null;

	protected KeyboardView keyboardView = null;

	private Keyboard qwertyKeyboard = null;
	private Keyboard symbolsKeyboard = null;
	private Keyboard symbolsShiftKeyboard = null;

	/**
	 * lettersShown records whether the letter keyboard is up. shiftReleased records whether the
	 * plain symbol set, rather than the shifted one, is up; toggleSymbols resets it, so symbols
	 * always open unshifted.
	 */
	public boolean capsOn = false;
	private boolean lettersShown = true;
	private boolean shiftReleased = true;

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(attrs);
	}

	public KeyboardLayout(Context context) {
		super(context);
		this.context = context;
		initViews(null);
	}

	private void initViews(AttributeSet attrs) {
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		LayoutInflater.from(context).inflate(R.layout.view_safeinputkeyboardview, this);
		qwertyKeyboard = new Keyboard(context, R.xml.qwerty);
		symbolsKeyboard = new Keyboard(context, R.xml.symbols);
		symbolsShiftKeyboard = new Keyboard(context, R.xml.symbols_shift);
		keyboardView = (KeyboardView) findViewById(R.id.view_safeinputkeyboardview_keyboardview);
		keyboardView.setKeyboard(qwertyKeyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
	}
	
	public void setOnKeyActionListener(KeyboardView.OnKeyboardActionListener keyListener) {
		keyboardView.setOnKeyboardActionListener(keyListener);
	}

	public void toggleSymbols() {
		shiftReleased = true;
		if (lettersShown) {
			lettersShown = false;
			keyboardView.setKeyboard(symbolsKeyboard);
		} else {
			lettersShown = true;
			keyboardView.setKeyboard(qwertyKeyboard);
		}
	}

	/**
	 * Only swaps between the two symbol keyboards and does not check lettersShown.
	 */
	public void toggleShift() {
		if (shiftReleased) {
			shiftReleased = false;
			keyboardView.setKeyboard(symbolsShiftKeyboard);
		} else {
			shiftReleased = true;
			keyboardView.setKeyboard(symbolsKeyboard);
		}
	}

	/**
	 * Edits the qwerty key objects themselves, so the case persists after switching to symbols and
	 * back. The key with code -1 (Keyboard.KEYCODE_SHIFT) gets the caps icon. Each letter key has
	 * its label recased and its code moved by 32, the gap between lower and upper case ASCII
	 * letters; for example, 'a' 97 becomes 'A' 65. setKeyboard is called again so the view
	 * redraws.
	 */
	public void toggleCaps() {
		List<Keyboard.Key> keys = qwertyKeyboard.getKeys();
		if (capsOn) {// if on then do off
			capsOn = false;
			for (Keyboard.Key key : keys) {
				if (key.codes != null && key.codes.length > 0 && key.codes[0] == -1) {
					key.icon = context.getResources().getDrawable(R.drawable.ic_keyboard_caps_off);
				} else if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase(Locale.US);
					key.codes[0] = key.codes[0] + 32;
				}
			}
		} else {
			capsOn = true;
			for (Keyboard.Key key : keys) {
				if (key.codes != null && key.codes.length > 0 && key.codes[0] == -1) {
					key.icon = context.getResources().getDrawable(R.drawable.ic_keyboard_caps_on);
				} else if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase(Locale.US);
					key.codes[0] = key.codes[0] - 32;
				}
			}
		}
		keyboardView.setKeyboard(qwertyKeyboard);
	}

	/**
	 * True when the lowercased label is a substring of the a to z string, so single letters match
	 * while digits and symbols do not.
	 */
	private boolean isLetter(String str) {
		String wordChars = "abcdefghijklmnopqrstuvwxyz";
		return wordChars.indexOf(str.toLowerCase(Locale.US)) > -1;
	}
}
