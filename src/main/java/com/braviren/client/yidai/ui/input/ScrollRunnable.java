/*
 * Scrolls the InputView's ScrollView down by a fixed offset. expandLaout posts it so it runs after
 * the visibility change.
 */
package com.braviren.client.yidai.ui.input;

class ScrollRunnable implements Runnable {
	final InputView inputView;

	private final int offset;

	ScrollRunnable(InputView inputView,int offset) {
		this.inputView = inputView;
		this.offset= offset;
	}

	@Override
	public void run() {
		inputView.mScrollView.scrollBy(0, offset);
	}
}
