/*
 * Shows the user's rebate records in a pull-to-refresh list fetched one page at a time.
 * loadRebatePage posts a GetRebateLogRequest for the next page. The RebateLogResponse comes back
 * through RebateLogEventListener to onRebateLoaded, which queues the logs and the page count for
 * RebateLogHandler. That handler fills the shared rebateList, refreshes the adapter and decides
 * whether load-more stays on, using the page counter kept here.
 */
package com.braviren.client.yidai.myinvite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.GetRebateLogRequest;
import com.braviren.client.yidai.request.RebateLogResponse;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的返利记录
 */
public class RebateLogActivity extends BaseActivity<BaseViewHolder> implements
    View.OnClickListener, PullListView.XListViewListener {

  /**
   * Static so launch() can register it without an instance of this activity.
   */
  private static final EventHandler<ActivityLauncher> launchListener =
      new RebateLogLauncher();

  private NavigationBar navBar = null;
  private View backView = null;
  PullListView listView = null;
  RebateLogAdapter adapter = null;
  /**
   * Number of the last page requested; the handler treats page 1 as a fresh list.
   */
  int page = 0;
  /**
   * The adapter holds this exact list, so it is filled and cleared in place.
   */
  List<Map<String, String>> rebateList = new ArrayList<Map<String, String>>();
  ProgressBar progressBar = null;

  private Handler handler = new RebateLogHandler(this);
  private EventHandler<RebateLogResponse> eventListener =
      new RebateLogEventListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rebate_log);

    // Avoids registering the same listener a second time.
    if (!EventBus.getInstance().isRegistered(eventListener))
      EventBus.getInstance().register(eventListener);

    initViews();
    loadRebatePage();
  }

  private void initViews() {
    navBar = (NavigationBar) findViewById(R.id.nav_title);
    navBar.setTitle(R.string.invite_label_rebate_log);
    backView = navBar.addBackButton();

    listView = (PullListView) findViewById(R.id.mListview);
    adapter = new RebateLogAdapter(this, rebateList);
    listView.setAdapter(adapter);

    backView.setOnClickListener(this);
    // The handler enables this later when more pages exist.
    listView.setPullLoadEnable(false);
    listView.setPullRefreshEnable(true);
    listView.setXListViewListener(this);

    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    progressBar.setVisibility(View.VISIBLE);
  }

  private void loadRebatePage() {
    // Bumped before posting, so the handler compares the page just requested with the page count.
    page++;

    GetRebateLogRequest request = new GetRebateLogRequest(1);
    request.setCurrentPage(String.valueOf(page));
    EventBus.getInstance().post(request);
  }

  @Override
  public void onClick(View v) {
    if (v == backView) {
      finish();
    }

  }

  /**
   * Element 0 is the log list and element 1 is the page count; RebateLogHandler reads them in that
   * order.
   */
  final void onRebateLoaded(RebateLogResponse response) {
    Message msg = handler.obtainMessage();
    msg.what = 1;
    msg.obj =
        new Object[] {response.getLogs(), response.getPageCount()};
    handler.sendMessage(msg);
  }

  /**
   * Registers the static launcher, so a posted SilentLauncher opens this screen.
   */
  public static final void launch() {
    EventBus.getInstance().register(RebateLogActivity.launchListener);
  }

  @Override
  protected void onDestroy() {
    this.unRegistListener();
    super.onDestroy();
  }

  @Override
  protected void unRegistListener() {
    super.unRegistListener();
    EventBus.getInstance().unregister(eventListener);
  }

  @Override
  public void onRefresh() {
    // Starting from 0 makes loadRebatePage ask for page 1, which the handler treats as a reload.
    page = 0;
    listView.setRefreshTime(FormatUtils.getCurrentTime());
    loadRebatePage();
  }

  @Override
  public void onLoadMore() {
    loadRebatePage();
  }

  @Override
  public void onResume() {
    super.onResume();

    // 每次从后台返回时，刷新列表
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }

  }

}
