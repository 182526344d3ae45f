/*
 * Builds the last guide page, where a light image animates with linear timing, and a tap on either
 * the light or the button finishes the guide through the callback's onFinish.
 */
package com.braviren.client.yidai.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.braviren.client.yidai.R;

public class GuideLightPage implements GuidePage {

	public interface LightPageListener {
		void onFinish();
	}
	
	private View rootView = null;
	private ImageView light = null;
	private ImageView button = null;
	private Animation anim = null;
	/**
	 * Package-private so that both click listeners can reach it; a null callback makes the taps do
	 * nothing.
	 */
	LightPageListener callback = null;
	
	public GuideLightPage(Context context, LightPageListener callback) {
		this.callback = callback;
		initView(context);
	}
	
	private void initView(Context context) {
		rootView = LayoutInflater.from(context).inflate(R.layout.view_guide_c, null);
		light = (ImageView) rootView.findViewById(R.id.light);
		light.setOnClickListener(new LightClickListener(this));
		button = (ImageView) rootView.findViewById(R.id.button);
		button.setOnClickListener(new ButtonClickListener(this));
    	anim = AnimationUtils.loadAnimation(context, R.anim.docircle);
    	// Linear timing gives the animation a constant rate, with no easing at the start or end of
    	// each run.
    	LinearInterpolator lin = new LinearInterpolator();
    	anim.setInterpolator(lin);
    	light.startAnimation(anim);
	}

	@Override
	public View getView() {
		return rootView;
	}
}
