/*
 * Touch listener that returns false for every event, so the SwitchButton's own onTouchEvent
 * handles all touches.
 */
package com.braviren.client.yidai.pinshangneed.ui;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {
	
	final SwitchButton button;
	SwitchTouchListener(SwitchButton btn){
		this.button = btn;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	
}
