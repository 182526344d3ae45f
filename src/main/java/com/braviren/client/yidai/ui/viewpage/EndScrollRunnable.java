/*
 * A Runnable that sets a VerticalViewPager's scroll state to idle and then repopulates its pages,
 * in that order.
 */
package com.braviren.client.yidai.ui.viewpage;

// 设置滑动完成的设置
class EndScrollRunnable implements Runnable {
	final VerticalViewPager pager;

	EndScrollRunnable(VerticalViewPager gridViewPager) {
		this.pager = gridViewPager;
	}

	public void run() {
		pager.setScrollState(0); // 空闲状态
		pager.populate();
	}
}
