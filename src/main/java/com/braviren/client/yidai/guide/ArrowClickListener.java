/*
 * Forwards a tap on the arrow image to the page's listener, and does nothing while that listener
 * is null.
 */
package com.braviren.client.yidai.guide;

import android.view.View;

class ArrowClickListener implements View.OnClickListener {
	final GuideArrowPage page;

	ArrowClickListener(GuideArrowPage page) {
		this.page = page;
	}


	@Override
	public void onClick(View v) {
		if (page.listener != null) {
			page.listener.onArrowClicked();
		}
	}
}
