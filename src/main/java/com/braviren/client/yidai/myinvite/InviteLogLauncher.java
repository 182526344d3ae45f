/*
 * Opens InviteLogActivity when a BareIntent reaches it on the EventBus, by passing that class to
 * the event's launch method; InviteLogActivity.launch registers it.
 */
package com.braviren.client.yidai.myinvite;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BareIntent;

class InviteLogLauncher implements EventHandler<ActivityLauncher> {

  // 由EventBus按方法名回调
  public final void onEvent(BareIntent event) {
    handleEvent(event);
  }

  @Override
  public void handleEvent(ActivityLauncher event) {
    event.launch(InviteLogActivity.class);
  }

}
