package com.braviren.client.yidai.guide;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides stage two once it has moved out to the top.
 */
class StageTwoOutListener implements Animation.AnimationListener {
	final GuideViewHolder holder;

	StageTwoOutListener(GuideViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		holder.stageTwo.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
