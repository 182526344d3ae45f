/*
 * Routes each GenericResponse from the event bus to the held ModifyMobileActivity's
 * handleModifyResult. The bus calls onEventMainThread by name, and it only delegates to
 * handleEvent.
 */
package com.braviren.client.yidai.accountinfo;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GenericResponse;

class ModifyMobileEventListener implements EventHandler<GenericResponse>
{
    final ModifyMobileActivity activity;

    ModifyMobileEventListener(final ModifyMobileActivity instance)
    {
        activity = instance;
    }

    // subscriber method found by name by the event bus
    public void onEventMainThread(final GenericResponse response)
    {
        handleEvent(response);
    }

    @Override
    public void handleEvent(final GenericResponse response)
    {
        activity.handleModifyResult(response);
    }
}
