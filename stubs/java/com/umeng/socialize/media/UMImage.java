/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): an image to share, by path.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String path;

    public UMImage(Context context, String path) {
        this.path = path;
    }
}
