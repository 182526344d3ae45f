/*
 * Passes each InviteLogResponse from the EventBus to the owning InviteLogActivity's onLogLoaded,
 * holding that activity for as long as the listener lives.
 */
package com.braviren.client.yidai.myinvite;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.InviteLogResponse;

class InviteLogEventListener implements EventHandler<InviteLogResponse> {

  final InviteLogActivity activity;

  InviteLogEventListener(InviteLogActivity activity) {
    this.activity = activity;
  }

  // 由EventBus按方法名在主线程回调
  public void onEventMainThread(InviteLogResponse event) {
    handleEvent(event);
  }

  /**
   * The bus callback funnels into this method, so both entry points do the same work.
   */
  @Override
  public void handleEvent(InviteLogResponse event) {
    activity.onLogLoaded(event);
  }

}
