/*
 * Inflates one banner page and binds a RemoteFile to its image, starting an asynchronous load
 * whose result BannerImageCallback applies.
 */
package com.braviren.client.yidai.maintab.taba;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.loan.RemoteFile;

/** 首页图片Holder */
public class BannerPageHolder {
	private View rootView = null;
	ImageView image = null;
	
	public BannerPageHolder(View.OnClickListener clicklistener, LayoutInflater inflater){
		rootView = inflater.inflate(R.layout.view_banner_page, null);
		image = (ImageView) rootView.findViewById(R.id.banner_page_image);
		image.setOnClickListener(clicklistener);
		// Lets BannerAdapter recover this holder from a recycled view.
		rootView.setTag(this);
	}
	
	public void bind(RemoteFile file, ImageLoader loader){
		if(file != null){
			// Shows the default background until the load finishes, so a reused page does not keep
			// showing the previous banner. A null file leaves the view unchanged.
			image.setImageBitmap(null);
			image.setImageResource(R.drawable.bg_banner_default);
			// Read by BannerImageCallback to drop stale loads and by HomeTabFragment.onClick to
			// pick the click action.
			image.setTag(file);
			loader.loadImage(file, new BannerImageCallback(this));
		}
	}
	
	/** 取得Holder的rootView */
	public View getView(){
		return rootView;
	}
}
