/*
 * Forwards each transfer-detail response from the event bus to the owning activity's handleDetail.
 * onEventMainThread and handleEvent both end in that call, so the reply is handled the same way
 * whichever entry point the bus uses.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GetTransferDetailResponse;

class TransferDetailListener implements EventHandler<GetTransferDetailResponse> {
    final LoanDetailOfTransferActivity activity;
    TransferDetailListener(LoanDetailOfTransferActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(GetTransferDetailResponse resp) {
        handleEvent(resp);
    }

    @Override
    public void handleEvent(GetTransferDetailResponse resp) {
        activity.handleDetail(resp);
    }


}
