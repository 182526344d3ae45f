/*
 * Plain stand-in for the Umeng update SDK (not served by a package registry): there is no update
 * service here, so every check answers "no update" (status 1) to the listener set.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static final int STATUS_NO_UPDATE = 1;
    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void forceUpdate(Context context) {
        UmengUpdateListener listener = updateListener;
        if (listener != null) {
            listener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }
}
