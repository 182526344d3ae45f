/*
 * Image-load listener bound to one ImageView. It sets the bitmap only while the view's tag still
 * equals the loaded file, so a view re-tagged for another file keeps its own image, and a null
 * bitmap is ignored.
 */
package com.braviren.client.yidai.loan;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.braviren.client.yidai.imagecache.ImageLoader;

class ImageTagCallbackA implements ImageLoader.OnImageLoadedListener {
	private final ImageView imageView;

	ImageTagCallbackA(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(RemoteFile file, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}

		// Uses RemoteFile.equals, which compares name and joined path.
		if (file.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
