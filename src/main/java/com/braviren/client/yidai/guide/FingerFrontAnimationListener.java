/*
 * Advances the finger page's quad sequence after each front animation. It reveals the finished
 * quad's shadow and moves to the next quad, restarting the back-scale animation there, or tells
 * the callback once all three quads are done.
 */
package com.braviren.client.yidai.guide;

import android.view.View;
import android.view.animation.Animation;

class FingerFrontAnimationListener implements Animation.AnimationListener {
	final GuideFingerPage page;

	FingerFrontAnimationListener(GuideFingerPage page) {
		this.page = page;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		page.quads[page.currentIndex].shadow.setVisibility(View.VISIBLE);
		page.currentIndex = page.currentIndex + 1;
		// The bound 3 matches the length of the quads array, and after index 2 finishes
		// currentIndex stays at 3.
		if (page.currentIndex < 3) {
			page.quads[page.currentIndex].image.startAnimation(page.backScaleAnim);
			page.quads[page.currentIndex].shadow.setVisibility(View.INVISIBLE);
		} else {
			if (page.callback != null) {
				page.callback.onAllQuadsShown();
			}
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
