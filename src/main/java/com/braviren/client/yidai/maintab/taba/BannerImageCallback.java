/*
 * Receives a loaded banner bitmap and shows it in the holder's image when it still applies.
 */
package com.braviren.client.yidai.maintab.taba;

import android.graphics.Bitmap;

import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.loan.RemoteFile;

/** 首页banner的图片加载回调 */
class BannerImageCallback implements ImageLoader.OnImageLoadedListener {
	final BannerPageHolder holder;
	
	BannerImageCallback(BannerPageHolder holder){
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(RemoteFile file, Bitmap bitmap) {
		if(bitmap != null){
			// The image tag holds the file the holder is currently bound to, so if the holder was
			// rebound while loading, the stale bitmap is dropped.
			if(file.equals(holder.image.getTag())){
				holder.image.setImageBitmap(bitmap);
			}
		}
	}

}
