/*
 * Receives loan status replies and forwards only those tagged "ZxingActivity", the tag
 * ZxingActivity puts on its LoanStatusRequest, to the activity's UI thread as a
 * LoginResponseRunnable. The tag keeps replies meant for other screens out.
 */
package com.braviren.client.yidai.zxing;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LoanStatusResponse;

class ZxingTargetListener implements EventHandler<LoanStatusResponse>
{
    final ZxingActivity activity;

    ZxingTargetListener(ZxingActivity activity)
    {
        this.activity = activity;
    }

    public void onEventMainThread(final LoanStatusResponse response) {
        handleEvent(response);
    }

    @Override
    public void handleEvent(final LoanStatusResponse response) {
        if ("ZxingActivity".equals(response.getTag())) {
            postToUiThread(response);
        }

    }

    private void postToUiThread(final LoanStatusResponse response)
    {
        final ZxingActivity activity = this.activity;
        activity.runOnUiThread(new LoginResponseRunnable(this, response));
    }
}
