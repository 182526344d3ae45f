/*
 * Records when the app went to the background in shared preferences, then later reports whether
 * that gap exceeded a limit. The check consumes the stored time, so each save answers only one
 * check.
 */
package com.braviren.client.yidai.account;

import android.content.SharedPreferences;

import com.braviren.client.yidai.PsydApplication;

public class LockTimeStore {
    private static final String KEY_START_TIME = "KEY_Time_Of_Start_Background";
    private static final String PREFS_NAME = "PREFERENCES_LockTimeStore";

    public static void saveStartTime() {
        final SharedPreferences preferences = PsydApplication.getPreferences(PREFS_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        long currentTimeMillisUTC = System.currentTimeMillis();
        editor.putLong(KEY_START_TIME, currentTimeMillisUTC);
        editor.commit();
    }

    public static boolean wasBackgroundLongerThan(long millis) {
        final SharedPreferences preferences = PsydApplication.getPreferences(PREFS_NAME);
        // With no saved time the default is now, so the gap is about zero and the result is false.
        // Example: saved 1,000,000, now 1,400,000, limit 300,000 gives 400,000 > 300,000, so the
        // result is true.
        long previousTimeUTC = preferences.getLong(KEY_START_TIME, System.currentTimeMillis());
        // Cleared before the comparison, so a second call without a new saveStartTime falls back
        // to the default and returns false.
        clearStartTime();
        return ((System.currentTimeMillis() - previousTimeUTC) > millis);
    }

    private static void clearStartTime() {
        final SharedPreferences preferences = PsydApplication.getPreferences(PREFS_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_START_TIME);
        editor.commit();
    }
}
