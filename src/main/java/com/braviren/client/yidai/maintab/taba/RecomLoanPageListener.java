/*
 * Restarts the progress-ring animation of whichever recommended-loan page becomes selected, using
 * the holder the adapter recorded for that position; scroll callbacks are ignored.
 */
package com.braviren.client.yidai.maintab.taba;

import android.support.v4.view.ViewPager;

class RecomLoanPageListener implements ViewPager.OnPageChangeListener {
	final RecomLoanListView view;
	private final RecomLoanAdapter adapter;
	
	RecomLoanPageListener(RecomLoanListView view,
			RecomLoanAdapter adapter) {
		this.view = view;
		this.adapter = adapter;
	}

	@Override public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageSelected(int position) {
		adapter.resetHolderProgress(position);
	}

}
