/*
 * Applies a loaded page of rebate records to RebateLogActivity, reading and changing its page
 * counter, list, adapter and list view through package-private fields. Every message hides the
 * progress bar; only message 1 carries data.
 */
package com.braviren.client.yidai.myinvite;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.security.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RebateLogHandler extends Handler {

  final RebateLogActivity activity;

  RebateLogHandler(RebateLogActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    try {
      activity.progressBar.setVisibility(View.GONE);

      if (msg.what == 1) {
        // Both pull states are ended because the message does not record which gesture asked for
        // the page.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime(FormatUtils.getCurrentTime());
        Object[] result = (Object[]) msg.obj;

        @SuppressWarnings("unchecked")
        List<Map<String, String>> rebateList =
            (ArrayList<Map<String, String>>) result[0];
        // A null or empty page changes nothing in the list, even on a refresh.
        if (rebateList != null && rebateList.size() > 0) {
          // Page 1 replaces the old rows; later pages are appended.
          if (activity.page == 1)
            activity.rebateList.clear();
          activity.rebateList.addAll(rebateList);
          activity.adapter.notifyDataSetChanged();
        }

        // With 4 pages, page 3 keeps load-more on and page 4 turns it off. A null count throws on
        // unboxing and ends up in the catch.
        if (activity.page < (Integer) result[1])
          activity.listView.setPullLoadEnable(true);
        else
          activity.listView.setPullLoadEnable(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
