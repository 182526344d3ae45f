/*
 * Opens MyInviteActivity when an InertLauncher reaches it on the EventBus, by passing that class
 * to the event's launch method; MyInviteActivity.launch registers it.
 */
package com.braviren.client.yidai.myinvite;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.InertLauncher;

class MyInviteLauncher implements EventHandler<ActivityLauncher> {

  // 由EventBus按方法名回调
  public final void onEvent(InertLauncher event) {
    handleEvent(event);
  }

  @Override
  public void handleEvent(ActivityLauncher event) {
    event.launch(MyInviteActivity.class);
  }

}
