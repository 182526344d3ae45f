/*
 * Relays the finger page's completion signal to the view holder, which then switches to stage
 * three.
 */
package com.braviren.client.yidai.guide;

class FingerPageCallback implements GuideFingerPage.FingerPageListener {
	final GuideViewHolder holder;

	FingerPageCallback(GuideViewHolder holder) {
		this.holder = holder;
	}


	@Override
	public void onAllQuadsShown() {
		holder.showStageThree();
	}

}
