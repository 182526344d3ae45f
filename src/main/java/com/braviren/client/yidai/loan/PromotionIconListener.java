/*
 * Receives ImageLoader results for a product's promotion icon and sets the bitmap only when one
 * arrived and the ImageView's tag still equals the loaded file, so a view re-tagged meanwhile
 * ignores the late result.
 */
package com.braviren.client.yidai.loan;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braviren.client.yidai.imagecache.ImageLoader;

class PromotionIconListener implements ImageLoader.OnImageLoadedListener {
    final LoanProduct owner;
    private final ImageView imageView;

    PromotionIconListener(LoanProduct loanProduct, ImageView iv) {
        owner = loanProduct;
        imageView = iv;
    }

    @Override
    public void onImageLoaded(RemoteFile file, Bitmap bmp) {
        if (bmp != null && file.equals(imageView.getTag())) {
            imageView.setImageBitmap(bmp);
        }
    }
}
