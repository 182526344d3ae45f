/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): an image to share, by resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
