/*
 * Stores and reads one boolean flag in private shared preferences that tells whether the guide was
 * completed.
 */
package com.braviren.client.yidai.guide;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePreferences {
	private static final String PREFS_NAME = "PreferencesGuideUtils";
	private static final String KEY_SHOWN = "KeyOfIsGuideShowed_001";
	public static boolean setGuideShown(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor activityEditor = settings.edit();
		activityEditor.putBoolean(KEY_SHOWN, true);
		// commit writes synchronously and returns whether the write succeeded.
		return activityEditor.commit();
	}
	public static boolean isGuideShown(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		// Defaults to false when the flag was never written.
		return settings.getBoolean(KEY_SHOWN, false);
	}
}
