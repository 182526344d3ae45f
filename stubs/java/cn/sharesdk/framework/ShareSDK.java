/*
 * Plain stand-in for ShareSDK's entry class (not served by a package registry): there is no share
 * service here, so initialising does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
