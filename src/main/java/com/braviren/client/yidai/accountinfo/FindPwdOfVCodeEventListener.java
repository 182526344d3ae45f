/*
 * Hands each FindPasswordResponse from the event bus to the held FindPwdOfVCodeActivity's
 * handleSendCodeResult. The bus calls onEventMainThread by name, and it only delegates to
 * handleEvent.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.FindPasswordResponse;

class FindPwdOfVCodeEventListener implements EventHandler<FindPasswordResponse> {

    final FindPwdOfVCodeActivity activity;

    FindPwdOfVCodeEventListener(final FindPwdOfVCodeActivity instance)
    {
        activity = instance;
    }

    // subscriber method found by name by the event bus
    public void onEventMainThread(final FindPasswordResponse response)
    {
        handleEvent(response);
    }

    @Override
    public void handleEvent(final FindPasswordResponse response)
    {
        activity.handleSendCodeResult(response);
    }
}
