/*
 * Hosts the guide screens. onCreate builds a GuideViewHolder that sets the layout and pages, and
 * the light page calls back onFinish, which records the guide as shown and finishes with an OK
 * result.
 */
package com.braviren.client.yidai.guide;

import android.os.Bundle;

import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;

public class GuideActivity extends BaseActivity<GuideViewHolder> 
						   implements GuideLightPage.LightPageListener {
	
	/**
	 * Registers the shared subscriber so that launcher events open this activity, and each call
	 * registers the same static instance.
	 */
	public static final void registerSubscriber() {
		EventBus.getInstance().register(guideSubscriber);
	}
	private static final EventHandler<ActivityLauncher> guideSubscriber = 
		new GuideLaunchSubscriber();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getIntent();
		}
		mViewHolder = new GuideViewHolder(this);
	}

	// Back navigation is disabled while the guide is shown
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onFinish() {
		// The flag is stored before finishing, so isGuideShown returns true on later checks.
		GuidePreferences.setGuideShown(this);
		finishActivityAndSetResultOK(null);
	}
}
