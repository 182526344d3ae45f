/*
 * Delivers each AgreementDetailResponse that reaches onEventMainThread, through handleEvent, to
 * showDetail on the AgreementDetailActivity that created it. The activity registers it in onCreate
 * and unregisters it in unRegistListener.
 */
package com.braviren.client.yidai.agreement;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.AgreementDetailResponse;

class DetailSubscriber implements EventHandler<AgreementDetailResponse> {

    final AgreementDetailActivity activity;

    DetailSubscriber(AgreementDetailActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(AgreementDetailResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(AgreementDetailResponse event) {
        activity.showDetail(event);
    }
}
