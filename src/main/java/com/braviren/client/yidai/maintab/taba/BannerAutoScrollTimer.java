/*
 * Advances the banner pager one page per tick of the countdown. When the countdown ends, onFinish
 * does nothing and scrolling stops.
 */
package com.braviren.client.yidai.maintab.taba;

import android.os.CountDownTimer;

/** 首页Banner的滚动定时器 */
class BannerAutoScrollTimer extends CountDownTimer {
	final BannerListView banner;
	private final BannerAdapter adapter;
	
	BannerAutoScrollTimer(BannerListView arg0, long arg1, long arg2, BannerAdapter adapter) {
		super(arg1, arg2);
		this.banner = arg0;
		this.adapter = adapter;
	}

	@Override public void onFinish() {}

	@Override
	public void onTick(long arg0) {
		int nextPage = banner.viewPager.getCurrentItem() + 1;
		// With three banners, page 2 gives 3, which wraps back to 0.
		if(nextPage >= adapter.getCount()){
			nextPage = 0;
		}
		
		banner.viewPager.setCurrentItem(nextPage);
	}

}
