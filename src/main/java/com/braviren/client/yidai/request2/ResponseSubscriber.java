/*
 * Receives BaseRequest events from the bus and hands each one to RequestHelper.dispatchResponse,
 * which performs the HTTP post and posts the outcome.
 */
package com.braviren.client.yidai.request2;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BaseRequest;
import com.braviren.client.yidai.request.BaseResponse;

class ResponseSubscriber implements EventHandler<BaseRequest<BaseResponse>>{

	/**
	 * Delegates to handleEvent, so both entry points share one dispatch path.
	 */
	public final void onEventBackgroundThread(BaseRequest<BaseResponse> forResponseEvent) {
		handleEvent(forResponseEvent);
	}

	@Override
	public void handleEvent(BaseRequest<BaseResponse> event) {
		RequestHelper.dispatchResponse(event);
	}
}
