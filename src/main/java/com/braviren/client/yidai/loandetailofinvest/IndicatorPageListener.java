/*
 * Swaps the content shown under the tab indicator: on a page switch it empties the holder's
 * itemRoot and attaches the root view of the selected tab.
 */
package com.braviren.client.yidai.loandetailofinvest;

import com.braviren.client.yidai.ui.indicator.IndicatorView;

class IndicatorPageListener implements IndicatorView.OnPageSwitchedListener {

	final LoanDetailOfInvestViewHolder viewHolder;

	IndicatorPageListener(LoanDetailOfInvestViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public void onPageSwitched(int fromIndex, int toIndex) {
		// Selecting the current tab again does nothing, so the attached view stays.
		if (fromIndex != toIndex) {
			viewHolder.itemRoot.removeAllViews();
			// An index outside 0 to tabs.length-1 leaves itemRoot empty.
			if (toIndex > -1 && toIndex < viewHolder.tabs.length) {
				viewHolder.itemRoot
						.addView(viewHolder.tabs[toIndex].getRootView());
			}
		}
	}

}
