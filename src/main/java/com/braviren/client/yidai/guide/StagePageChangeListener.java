/*
 * Watches stage one's pager. onPageSelected stores the selected page, and when a scroll comes to
 * rest on page 1 the holder switches to stage two.
 */
package com.braviren.client.yidai.guide;

import android.support.v4.view.ViewPager;

class StagePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideViewHolder holder;
	
	/**
	 * Starts at 0 to match the pager's first page, and only onPageSelected updates it.
	 */
	private int currentPage;
	
	StagePageChangeListener(GuideViewHolder holder) {
		this.holder = holder;
		currentPage = 0;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	
	// Once the second page has settled, switch to stage two
	@Override
	public void onPageScrollStateChanged(int state) {
		if (currentPage == 1
			&& state == ViewPager.SCROLL_STATE_IDLE) {
			holder.showStage(2);
		}
		
	}
	
	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	};
}
