/*
 * Page-switch callback for the tab indicator of MyTransferView; its body is empty, so switching
 * tabs triggers no loading here.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.ui.indicator.IndicatorView;

class IndicatorPageListener implements IndicatorView.PageSwitchListener {
	final MyTransferView owner;

	IndicatorPageListener(MyTransferView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSwitched(int from, int target) {
	}
}
