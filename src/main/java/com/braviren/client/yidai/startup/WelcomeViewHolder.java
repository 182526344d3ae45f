/*
 * Builds the StartupActivity layout and fills its welcome image. It uses the default picture, or
 * the saved page image fetched by name through ImageLoader and set by WelcomeImageCallback.
 */
package com.braviren.client.yidai.startup;

import android.widget.ImageView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.maintab.LoadPageStore;
import com.braviren.client.yidai.security.AppInfoUtil;

public class WelcomeViewHolder  extends BaseViewHolder{
	private StartupActivity activity=null;
	ImageView welcomeImage=null;
	public WelcomeViewHolder(StartupActivity activity) {
		super(activity);
		this.activity=activity;
		this.initView();
	}

	private void initView(){
		activity.setContentView(R.layout.activity_welcome);
		welcomeImage=(ImageView)activity.findViewById(R.id.welcome_image);

		String imageName=LoadPageStore.getSavedPage(activity);
		// A null or empty saved name skips the loader entirely.
		if(AppInfoUtil.isEmptyOrNull(imageName)){
			welcomeImage.setImageResource(R.drawable.pic_welcome_default);
		}else{
			ImageLoader mImageLoader = new ImageLoader(activity);
			mImageLoader.loadBitmapByName(imageName, new WelcomeImageCallback(this));
		}
	}
	
	@Override
	protected void release() {
		// The null check covers a holder whose image view was never found.
		if(welcomeImage!=null){
			welcomeImage.setImageBitmap(null);
		}
	}
}
