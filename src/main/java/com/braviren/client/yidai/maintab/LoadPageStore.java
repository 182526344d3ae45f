/*
 * Static helpers for the launch-page image: cacheLoadPage starts a load whose LoadPageSaver stores
 * the picture name on success, getSavedPage reads that name back, and clearSavedPage wipes it.
 */
package com.braviren.client.yidai.maintab;

import android.content.Context;
import android.content.SharedPreferences;

import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.loan.RemoteFile;

public class LoadPageStore {
    private static final String PREFERENCES_NAME = "PreferencesLoadPage";
    private static final String KEY_LOAD_PAGE = "NameOfLoadPage";

    public static void cacheLoadPage(final Context context,
                                     final RemoteFile pic) {
        new ImageLoader(context).loadImage(pic, new LoadPageSaver(context));
    }

    public static String getSavedPage(final Context context) {
        // Returns null until a load has succeeded, and again after clearSavedPage.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LOAD_PAGE, null);
    }

    public static boolean clearSavedPage(final Context context) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // Clears every key in the file, not just the page name, and returns whether commit
        // succeeded.
        editor.clear();
        return editor.commit();
    }
}
