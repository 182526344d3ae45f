/*
 * Records the name of a loaded launch-page image in private preferences once the image loader
 * reports it, using the same file and key that LoadPageStore reads.
 */
package com.braviren.client.yidai.maintab;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.loan.RemoteFile;

class LoadPageSaver implements ImageLoader.OnImageLoadedListener {
    private final Context context;

    LoadPageSaver(final Context context) {
        this.context = context;
    }

    @Override
    public void onImageLoaded(RemoteFile pic, Bitmap bitmap) {
        // A null bitmap means the load failed, so the previously saved name is kept; commit writes
        // synchronously.
        if (bitmap != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("PreferencesLoadPage", Context.MODE_PRIVATE)
                    .edit();
            editor.putString("NameOfLoadPage", pic.getName());
            editor.commit();
        }
    }
}
