/*
 * Passes each BindedCardInfoResponse from the event bus to the held AccountInfoActivity's
 * handleInfoResponse. The bus calls onEventMainThread by name, and it only delegates to
 * handleEvent.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.BindedCardInfoResponse;

class AccountInfoUpdateListener implements EventHandler<BindedCardInfoResponse>
{
    final AccountInfoActivity activity;

    AccountInfoUpdateListener(final AccountInfoActivity instance)
    {
        activity = instance;
    }

    // subscriber method found by name by the event bus
    public void onEventMainThread(final BindedCardInfoResponse response)
    {
        handleEvent(response);
    }

    @Override
    public void handleEvent(final BindedCardInfoResponse response)
    {
        activity.handleInfoResponse(response);
    }
}
