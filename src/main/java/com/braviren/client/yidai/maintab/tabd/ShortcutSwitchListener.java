/*
 * Saves the shortcut switch state under a fixed preference key each time the button toggles. When
 * the activity's app field is set, it then asks the application to refresh its number shortcut.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.pinshangneed.prefs.SwitchPrefs;
import com.braviren.client.yidai.pinshangneed.ui.SwitchButton;

class ShortcutSwitchListener implements SwitchButton.OnSwitchChangeListener{
	
	final XiaoxitongzhiActivity activity ;
	
	ShortcutSwitchListener(XiaoxitongzhiActivity a){
		activity = a ;
	}

	@Override
	public void onSwitchChanged(SwitchButton switchButton, boolean isChecked) {
		SwitchPrefs.setSwitch(activity, "notice_app_shortcut_switch_key", isChecked);
		
		if(activity.app != null) {
			PsydApplication.startNumShortcutUpdate();
		}
	}
	
}
