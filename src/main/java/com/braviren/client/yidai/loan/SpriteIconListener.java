/*
 * Receives ImageLoader results for one sprite icon and sets the bitmap only when one arrived and
 * the ImageView's tag still equals the loaded file, so a view re-tagged meanwhile ignores the late
 * result.
 */
package com.braviren.client.yidai.loan;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braviren.client.yidai.imagecache.ImageLoader;

class SpriteIconListener implements ImageLoader.OnImageLoadedListener {
    final LoanProduct owner;
    private final ImageView imageView;

    SpriteIconListener (LoanProduct loanProduct, ImageView iv) {
        this.owner = loanProduct;
        this.imageView = iv;
    }

    @Override
    public void onImageLoaded(RemoteFile file, Bitmap bmp) {
        if (bmp != null && file.equals(imageView.getTag())) {
            imageView.setImageBitmap(bmp);
        }
    }
}
