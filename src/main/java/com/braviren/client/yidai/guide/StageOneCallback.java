package com.braviren.client.yidai.guide;

class StageOneCallback implements GuideArrowPage.ArrowPageListener {
	final GuideViewHolder holder;

	StageOneCallback(GuideViewHolder holder) {
		this.holder = holder;
	}


	// Scroll stage one to its second page
	@Override
	public void onArrowClicked() {
		holder.stageOne.setCurrentItem(1, true);
	}
}
