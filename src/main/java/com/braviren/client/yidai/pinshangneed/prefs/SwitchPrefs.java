package com.braviren.client.yidai.pinshangneed.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All switches share one private preferences file; keys not yet written read back as the caller's
 * default.
 */
public class SwitchPrefs {
	private final static String prefsName = "com.braviren.client.yidai";

	public final static String statusBarSwitchKey = "notice_statusbar_switch_key";
	public final static boolean statusBarSwitchDefault = true;

	public final static String appShortcutSwitchKey = "notice_app_shortcut_switch_key";
	public final static boolean appShortcutSwitchDefault = true;
	
	/**
	 * commit() writes synchronously; its boolean result is ignored here.
	 */
	public static void setSwitch(Context context, String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getSwitch(Context context, String key, boolean defaultValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

}
