/*
 * Forwards names responses to MyVipActivity.onQueryResult only when their tag matches that
 * activity's request tag.
 */
package com.braviren.client.yidai.myvip;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.EntCodeNamesResponse;

class MyVipResultListener implements EventHandler<EntCodeNamesResponse> {
    final MyVipActivity activity;

    MyVipResultListener(MyVipActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(EntCodeNamesResponse response) {
        handleEvent(response);
    }

    @Override
    public void handleEvent(EntCodeNamesResponse response) {
        // The literal must equal MyVipActivity's TAG; responses to requests tagged by other
        // screens are dropped here.
        if ("MyVipActivity".equals(response.getTag())) {
            activity.onQueryResult(response);
        }
    }
}
