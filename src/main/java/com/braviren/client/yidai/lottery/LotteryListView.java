/*
 * Builds the lottery list screen on the activity's own content view and gives that activity a
 * small set of calls to drive it. The constructor sends back-button clicks, item clicks and
 * pull-list callbacks to the same activity, so that activity must implement each of those
 * listeners. Data comes in through showLotteries, which also switches the empty placeholder.
 * Refresh and load-more state are changed from outside through the stop, enable and disable
 * methods.
 */
package com.braviren.client.yidai.lottery;

import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LotteryIntentData;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class LotteryListView extends BaseViewHolder {

	private LotteryListActivity activity = null;
	private NavigationBar navBar = null;
	private View backButton = null;
	private View emptyView = null;

	private PullListView listView = null;
	private LotteryListAdapter adapter = null;

	public LotteryListView(LotteryListActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * The list goes to the adapter first and the adapter's count is read afterwards, so the
	 * placeholder follows what the adapter holds after setList, not the size of the argument.
	 */
	public void showLotteries(List<LotteryIntentData> lotteries) {
		adapter.setList(lotteries);
		if (adapter.getCount() > 0) {
			this.emptyView.setVisibility(View.GONE);
		}
		else {
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void clearLotteries() {
		this.adapter.clearList();
	}
	
	public void stopRefresh() {
		this.listView.stopRefresh();
	}
	
	/**
	 * Load-more starts disabled in initViews, so the caller has to turn it on itself.
	 */
	public void enableLoadMore() {
		this.listView.setPullLoadEnable(true);
	}
	
	public void disableLoadMore() {
		this.listView.setPullLoadEnable(false);
	}
	
	public void stopLoadMore() {
		this.listView.stopLoadMore();
	}
	
	public void showRefreshTime(String time) {
		this.listView.setRefreshTime(time);
	}

	private void initViews() {
		// setContentView has to run before every findViewById below, or those lookups find nothing
		// in the activity.
		activity.setContentView(R.layout.activity_lottery_list);
		this.navBar = (NavigationBar) activity.findViewById(R.id.navi);
		this.navBar.setTitle(R.string.yaojiang_list_title);
		this.backButton = this.navBar.addBackButton();
		this.backButton.setOnClickListener(activity);

		this.listView = (PullListView) activity
				.findViewById(R.id.list);
		this.emptyView = activity.findViewById(R.id.nodata);
		this.adapter = new LotteryListAdapter(activity);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(activity);
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(activity);
	}

	@Override
	protected void release() {

	}

	public View getBackButton() {
		return this.backButton;
	}
}
