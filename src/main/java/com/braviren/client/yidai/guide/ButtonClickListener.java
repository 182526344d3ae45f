/*
 * Forwards a tap on the light page's button to the callback's onFinish, and skips it when no
 * callback is set.
 */
package com.braviren.client.yidai.guide;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final GuideLightPage page;
	ButtonClickListener(GuideLightPage page) {
		this.page = page;
	}
	@Override
	public void onClick(View view) {
		if (page.callback != null) {
			page.callback.onFinish();
		}
	}
}
