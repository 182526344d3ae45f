package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.PicListResponse;

/**
 * Filters PicListResponse events: any getPicType() value other than 2 is dropped without
 * a callback.
 */
class TypeTwoEventListener implements EventHandler<PicListResponse> {
	final HomeTabFragment fragment;

	TypeTwoEventListener(HomeTabFragment car) {
		fragment = car;
	}

	public void onEventMainThread(PicListResponse t) {
		handleEvent(t);
	}

	@Override
	public void handleEvent(PicListResponse event) {
		if (event.getPicType() == 2) {// 只处理类型为2的图片列表
			fragment.handleBannerList(event);
		}
	}
}
