/*
 * Logs each change of the status bar switch and saves its new state under
 * notice_statusbar_switch_key. XiaoxitongzhiActivity reads that same key to set the switch when
 * the screen opens.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.util.Log;

import com.braviren.client.yidai.pinshangneed.prefs.SwitchPrefs;
import com.braviren.client.yidai.pinshangneed.ui.SwitchButton;

class SwitchChangeListener implements SwitchButton.OnSwitchChangeListener{
	
	final XiaoxitongzhiActivity activity;
	
	SwitchChangeListener(XiaoxitongzhiActivity ac)
	{
		this.activity = ac;
	}

	@Override
	public void onSwitchChanged(SwitchButton element, boolean isChecked) {
		
		Log.d("switchButton",isChecked ? "开" : "关");
		
		SwitchPrefs.setSwitch(activity, "notice_statusbar_switch_key", isChecked);

		
	}

}
