/*
 * Builds the first guide page from a layout with an animated arrow. A tap on the arrow goes
 * through ArrowClickListener to the listener, which the view holder uses to scroll stage one to
 * its second page.
 */
package com.braviren.client.yidai.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.braviren.client.yidai.R;

public class GuideArrowPage implements GuidePage {
	public interface ArrowPageListener {
		void onArrowClicked();
	}
	
	private View rootView = null;
	private ImageView arrowView = null;
	private Animation arrowAnimation = null;
	/**
	 * Package-private so that ArrowClickListener can read it; while it is null, taps do nothing.
	 */
	ArrowPageListener listener = null;
	
	public GuideArrowPage(GuideActivity activity, ArrowPageListener listener) {
		this.listener = listener;
		initView(activity);
	}
	
	private void initView(GuideActivity activity) {
		// Inflated without a parent, because GuidePagerAdapter attaches the view to a pager later.
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_guide_a, null);
		arrowView = (ImageView) rootView.findViewById(R.id.guide_a_arrow);
		arrowView.setOnClickListener(new ArrowClickListener(this));
		arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.up_down);
    	arrowAnimation.cancel();
    	arrowView.startAnimation(arrowAnimation);
	}

	@Override
	public View getView() {
		return rootView;
	}

}
