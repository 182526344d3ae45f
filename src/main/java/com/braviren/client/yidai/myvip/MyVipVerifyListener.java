/*
 * Forwards every bind-code response to MyVipActivity.onVerifyResult with no tag check; that method
 * treats null as an unknown error.
 */
package com.braviren.client.yidai.myvip;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindEntCodeResponse;

class MyVipVerifyListener implements EventHandler<BindEntCodeResponse> {
    final MyVipActivity activity;

    MyVipVerifyListener(MyVipActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(BindEntCodeResponse response) {
        handleEvent(response);
    }

    @Override
    public void handleEvent(BindEntCodeResponse response) {
        activity.onVerifyResult(response);
    }
}
