/*
 * Forwards each InviteDataResponse from the EventBus to MyInviteActivity's handler as message 1,
 * carrying the response data. MyInviteHandler then binds that data to the view in a later turn of
 * the message loop.
 */
package com.braviren.client.yidai.myinvite;

import android.os.Message;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.InviteDataResponse;

class MyInviteEventListener implements EventHandler<InviteDataResponse> {

  final MyInviteActivity activity;

  MyInviteEventListener(MyInviteActivity activity) {
    this.activity = activity;
  }

  // 由EventBus按方法名在主线程回调
  public void onEventMainThread(InviteDataResponse event) {
    handleEvent(event);
  }

  @Override
  public void handleEvent(InviteDataResponse event) {
    sendToHandler(event);
  }

  private void sendToHandler(InviteDataResponse event) {
    // obtainMessage takes a message from the shared pool with its target already set to this
    // handler.
    Message msg = activity.handler.obtainMessage();
    msg.what = 1;
    msg.obj = event.getData();
    activity.handler.sendMessage(msg);
  }

}
