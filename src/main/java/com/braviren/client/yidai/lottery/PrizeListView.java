/*
 * Builds the prize record screen: a header with two totals above a pull-to-refresh list backed by
 * PrizeAdapter. The constructor sends back-button clicks, item clicks and list callbacks to the
 * activity. showSummary appends rows rather than replacing them. A refresh must therefore call
 * clearPrizes before showSummary, while each later page calls showSummary alone. Load-more state
 * is switched from outside through the enable, disable and stop methods.
 */
package com.braviren.client.yidai.lottery;

import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LotteryResult;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class PrizeListView extends BaseViewHolder {

	private PrizeListActivity activity = null;
	private NavigationBar navBar = null;
	private View backButton = null;
	private View emptyView = null;

	private TextView totalJiaxiText = null;
	private TextView extraText = null;

	private PullListView listView = null;
	private PrizeAdapter adapter = null;

	public PrizeListView(PrizeListActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}
	
	/**
	 * totalJiaxi needs String.valueOf, because setText(int) would treat the number as a string
	 * resource id; 3 becomes "3", and an extra of 2.0 shows "2.0". The placeholder is checked
	 * against the total row count after the append, not against this page. An empty later page
	 * therefore keeps the earlier rows, and the placeholder stays hidden.
	 */
	public void showSummary(int totalJiaxi, double extra, List<LotteryResult> prizes) {
		this.totalJiaxiText.setText(String.valueOf(totalJiaxi));
		this.extraText.setText(String.valueOf(extra));
		this.adapter.addPrizes(prizes);

		if (adapter.getCount() > 0) {
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		activity.setContentView(R.layout.activity_prize_list);
		this.navBar = (NavigationBar) activity.findViewById(R.id.navi);
		this.navBar.setTitle(R.string.yaojiang_record);
		this.backButton = this.navBar.addBackButton();
		this.backButton.setOnClickListener(activity);

		this.totalJiaxiText = (TextView) activity
				.findViewById(R.id.yaojiang_total_jiaxi);
		this.extraText = (TextView) activity.findViewById(R.id.yaojiang_extra);
		this.emptyView = activity.findViewById(R.id.nodata);

		this.listView = (PullListView) activity.findViewById(R.id.list);
		this.adapter = new PrizeAdapter(activity);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(activity);
		// Load-more starts off, so the activity has to enable it explicitly.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(activity);
	}
	
	/**
	 * The two summary texts are left as they are and change only on the next showSummary.
	 */
	public void clearPrizes() {
		this.adapter.clearPrizes();
	}
	
	public void stopRefresh() {
		this.listView.stopRefresh();
	}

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

	@Override
	protected void release() {
	}
	
	public View getBackButton() {
		return this.backButton;
	}

}
