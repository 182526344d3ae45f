/*
 * Receives indicator page-switch events for a MyInvestView but takes no action on them.
 */
package com.braviren.client.yidai.myinvest;

import com.braviren.client.yidai.ui.indicator.IndicatorView;

class PageSwitchListener implements IndicatorView.OnPageSwitchedListener {

	final MyInvestView page;

	PageSwitchListener(MyInvestView f) {
		page = f;
	}

	@Override
	public void onPageSwitched(int oldPosi, int newPosi) {

	}

}
