/*
 * Forwards each ParsedMapResponse that the event bus delivers to the held AccountInfoActivity's
 * postAccountResult. The bus calls onEventMainThread by name, and it only delegates to
 * handleEvent.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.ParsedMapResponse;

class AccountInfoEventListener implements EventHandler<ParsedMapResponse>
{
    final AccountInfoActivity activity;

    AccountInfoEventListener(final AccountInfoActivity instance)
    {
        activity = instance;
    }

    // subscriber method found by name by the event bus
    public void onEventMainThread(final ParsedMapResponse response)
    {
        handleEvent(response);
    }

    @Override
    public void handleEvent(final ParsedMapResponse response)
    {
        activity.postAccountResult(response);
    }
}
