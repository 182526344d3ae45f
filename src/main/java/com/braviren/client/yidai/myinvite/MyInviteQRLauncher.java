/*
 * Opens MyInviteQRActivity when a UrlLauncher reaches it on the EventBus, by passing that class to
 * the event's launch method; MyInviteQRActivity.launch registers it.
 */
package com.braviren.client.yidai.myinvite;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.UrlLauncher;

class MyInviteQRLauncher implements EventHandler<ActivityLauncher> {

  // 由EventBus按方法名回调
  public final void onEvent(UrlLauncher event) {
    handleEvent(event);
  }

  @Override
  public void handleEvent(ActivityLauncher event) {
    event.launch(MyInviteQRActivity.class);
  }

}
