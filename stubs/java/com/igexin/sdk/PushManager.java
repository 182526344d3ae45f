/*
 * Plain stand-in for the Getui push SDK (not served by a package registry): there is no push
 * service here; initialize does nothing.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
