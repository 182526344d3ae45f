package com.braviren.client.yidai.account;

import android.content.SharedPreferences;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.UUID;

/**
 * Stores a unique identifier for this device: a random UUID that is
 * created and saved on the first call to getDeviceId().
 */
public class DeviceIdProvider {
    private static final String PREFS_NAME = "PREFERENCES_DEVICE";
    private static final String UNIQUE_ID_KEY = "unique_id";
    private static String cachedId = null;

    static void clearCache() {
        cachedId = null;
    }

    public static String getDeviceId() {
        if (!AppInfoUtil.isEmptyOrNull(cachedId)) {
            return cachedId;
        }

        SharedPreferences preferences = PsydApplication.getPreferences(PREFS_NAME);
        cachedId = preferences.getString(UNIQUE_ID_KEY, null);
        if (AppInfoUtil.isEmptyOrNull(cachedId)) {
            cachedId = createDeviceId();
        }
        return cachedId;
    }

    // Returns null if the new identifier could not be saved.
    private static String createDeviceId() {
        SharedPreferences.Editor editor = PsydApplication.getPreferences(PREFS_NAME).edit();
        String id = UUID.randomUUID().toString();
        editor.putString(UNIQUE_ID_KEY, id);
        if (editor.commit()) {
            return id;
        }
        return null;
    }
}
