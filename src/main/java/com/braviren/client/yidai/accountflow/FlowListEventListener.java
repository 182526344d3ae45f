/*
 * Relays each list response, whether delivered through handleEvent or onEventMainThread, to the
 * FlowListActivity it was built with; the activity registers it in onCreate and unregisters it in
 * unRegistListener.
 */
package com.braviren.client.yidai.accountflow;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.MoneyRecordListResponse;

class FlowListEventListener implements EventHandler<MoneyRecordListResponse> {
    final FlowListActivity activity;

    FlowListEventListener(FlowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleEvent(MoneyRecordListResponse eventData) {
        activity.onListResponse(eventData);
    }

    public void onEventMainThread(MoneyRecordListResponse eventData) {
        handleEvent(eventData);
    }

}
