/*
 * Passes result events to the fragment's handleAdEvent, but only those whose text equals the
 * fragment's TAG, the same tag its invest click sends with its ContentEvent. onEventMainThread
 * simply forwards to handleEvent.
 */
package com.braviren.client.yidai.maintab.taba;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.loan2.ResultEvent;

class BannerLoadEventSubscriber implements EventHandler<ResultEvent> {

	final HomeTabFragment fragment;
	
	BannerLoadEventSubscriber(HomeTabFragment fragment) {
		this.fragment = fragment;
	}

	public void onEventMainThread(ResultEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ResultEvent event) {
		if("TabAFragment".equals(event.getText())){
			fragment.handleAdEvent(event);
		}
	}

}
