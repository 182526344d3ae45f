/*
 * Relays each detail response it receives, through handleEvent or onEventMainThread alike, to the
 * FlowDetailActivity it was built with, which unregisters it in unRegistListener.
 */
package com.braviren.client.yidai.accountflow;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.MoneyRecordDetailResponse;

class FlowDetailEventListener implements EventHandler<MoneyRecordDetailResponse> {
    final FlowDetailActivity activity;

    FlowDetailEventListener(FlowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleEvent(MoneyRecordDetailResponse eventData) {
        activity.onDetailResponse(eventData);
    }

    public void onEventMainThread(MoneyRecordDetailResponse eventData) {
        handleEvent(eventData);
    }

}
