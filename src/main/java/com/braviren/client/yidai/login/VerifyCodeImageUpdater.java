/*
 * Runs on the UI thread through runOnUiThread and puts the downloaded bitmap, which is null after
 * a failed download, into the verify code image of the fetcher's enclosing holder.
 */
package com.braviren.client.yidai.login;

import android.graphics.Bitmap;

class VerifyCodeImageUpdater implements Runnable {

    final LoginViewHolder.VerifyCodeFetcher fetcher;
    private final Bitmap bitmap;

    VerifyCodeImageUpdater(LoginViewHolder.VerifyCodeFetcher fetcher, Bitmap bitmap) {
        this.fetcher = fetcher;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        fetcher.viewHolder.verifyCodeImage.setImageBitmap(bitmap);
    }
}
