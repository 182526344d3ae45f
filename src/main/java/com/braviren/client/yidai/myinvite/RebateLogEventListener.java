/*
 * Relays each RebateLogResponse from the EventBus to the owning RebateLogActivity's
 * onRebateLoaded, keeping a reference to that activity.
 */
package com.braviren.client.yidai.myinvite;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.RebateLogResponse;

class RebateLogEventListener implements EventHandler<RebateLogResponse> {

  final RebateLogActivity activity;

  RebateLogEventListener(RebateLogActivity activity) {
    this.activity = activity;
  }

  // 由EventBus按方法名在主线程回调
  public void onEventMainThread(RebateLogResponse event) {
    handleEvent(event);
  }

  /**
   * The bus callback above funnels into this method, so both paths do the same work.
   */
  @Override
  public void handleEvent(RebateLogResponse event) {
    activity.onRebateLoaded(event);
  }

}
