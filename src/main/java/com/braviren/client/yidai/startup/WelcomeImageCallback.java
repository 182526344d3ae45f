/*
 * Takes the bitmap from a named image load and puts it into the holder's welcomeImage, falling
 * back to the default welcome picture when the load delivers null.
 */
package com.braviren.client.yidai.startup;

import android.graphics.Bitmap;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.imagecache.ImageLoader;

class WelcomeImageCallback implements ImageLoader.OnNamedImageLoadedListener{
	final WelcomeViewHolder holder;
	WelcomeImageCallback(WelcomeViewHolder holder) {
		this.holder=holder;
	}

	@Override
	public void onNamedImageLoaded(String bitmapName, Bitmap bm) {
		if (bm!=null) {
			holder.welcomeImage.setImageBitmap(bm);
		}else{
			holder.welcomeImage.setImageResource(R.drawable.pic_welcome_default);
		}

	}
}
