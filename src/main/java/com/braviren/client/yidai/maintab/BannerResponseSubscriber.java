/*
 * Filters picture-list responses from the event bus and hands only those with picture type 1, the
 * type MainTabActivity requests in onCreate, to its handleBannerResponse.
 */
package com.braviren.client.yidai.maintab;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.PicListResponse;

/**
 * Passes banner responses to MainTabActivity only when getPicType() returns 1.
 */
class BannerResponseSubscriber implements EventHandler<PicListResponse> {
    final MainTabActivity activity;

    BannerResponseSubscriber(final MainTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to handleEvent so both entry points apply the same filter.
     */
    public void onEventMainThread(PicListResponse r) {
        handleEvent(r);
    }

    @Override
    public void handleEvent(PicListResponse r) {
        if (r.getPicType() == 1) {
            activity.handleBannerResponse(r);
        }
    }
}
