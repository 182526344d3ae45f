/*
 * Hides the loading spinner for any message and, for message 1, hands the response data to the
 * view holder's bindData. Any exception, such as a failed cast inside bindData, is printed and
 * dropped.
 */
package com.braviren.client.yidai.myinvite;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyInviteHandler extends Handler {

  final MyInviteActivity activity;

  MyInviteHandler(MyInviteActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    try {
      activity.mViewHolder.getProgressBar().setVisibility(View.GONE);

      if (msg.what == 1) {
        activity.mViewHolder.bindData(msg.obj);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
