/*
 * When the back-scale animation of the current quad ends, this swaps that quad's image to its
 * stored drawable and starts the front animation on it, which carries the sequence on.
 */
package com.braviren.client.yidai.guide;

import android.view.animation.Animation;

class FingerBackAnimationListener implements Animation.AnimationListener {
	final GuideFingerPage page;

	FingerBackAnimationListener(GuideFingerPage page) {
		this.page = page;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// currentIndex was set by the click handler or the front listener, so it is 0 to 2 here.
		page.quads[page.currentIndex].image.setImageResource(page.quads[page.currentIndex].drawableRes);
		page.quads[page.currentIndex].image.startAnimation(page.frontAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
