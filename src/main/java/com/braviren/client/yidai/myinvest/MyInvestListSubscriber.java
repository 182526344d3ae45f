/*
 * Forwards list responses to its fragment only when the response's type equals the fragment's
 * type. The three tabs share one bus, so each tab handles only its own results.
 */
package com.braviren.client.yidai.myinvest;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.InvestListResponse;

class MyInvestListSubscriber implements EventHandler<InvestListResponse> {

	final MyInvestListFragment fragment;
	MyInvestListSubscriber(MyInvestListFragment f){
		this.fragment = f;
	}

	/**
	 * Handled the same way as handleEvent.
	 */
	public void onEventMainThread(InvestListResponse resposne) {
		handleEvent(resposne);
	}

	@Override
	public void handleEvent(InvestListResponse resposne) {
		if(fragment.getInvestType().equals(resposne.getType())){
			fragment.handleResponse(resposne);
		}
	}
	
}
