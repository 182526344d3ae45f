/*
 * Builds and holds the loan record screen's views: it sets the layout, adds a back button to the
 * navigation bar and connects a pull-to-refresh list to a RecordAdapter. The activity acts as both
 * click listener and refresh listener, so its onClick and onRefresh receive these events. showLoan
 * fills the list from a response's investors.
 */
package com.braviren.client.yidai.loandetail;

import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.request.LoanRecordResponse;
import com.braviren.client.yidai.loan.RecordInfo;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class RecordViewHolder extends BaseViewHolder {
	private LoanRecordActivity activity = null;
	private NavigationBar navigationBar = null;
	private View backButton = null;
	private PullListView listView = null;
	private RecordAdapter adapter = null;
	
	
	public RecordViewHolder(LoanRecordActivity activity) {
		super(activity);
		this.activity = activity;
		// initViews runs in the constructor, so every view exists as soon as the activity creates
		// this holder.
		this.initViews();
	}

	@Override
	protected void release() {
	}

	public void showRecords(List<RecordInfo> records) {
		this.adapter.setRecords(records);
		this.setRefreshTime(FormatUtils.getCurrentTime());
	}
	
	public void showLoan(LoanRecordResponse loanResult) {
		// A null response is ignored and the current rows stay.
		if(loanResult != null)
			this.adapter.setRecords(loanResult.getInvestors());
	}
	
	private void initViews() {
		this.activity.setContentView(R.layout.activity_loanrecord);

		this.navigationBar = (NavigationBar)this.activity.findViewById(R.id.loanrecord_navi);
		this.navigationBar.setTitle(R.string.loanRecord_title);

		this.backButton = this.navigationBar.addBackButton();
		this.backButton.setOnClickListener(activity);
		
		this.listView = (PullListView)this.activity.findViewById(R.id.loanrecord_list);
		this.adapter = new RecordAdapter(this.activity);
		this.listView.setAdapter(this.adapter);
		// Load-more is turned off, which matches the activity's empty onLoadMore; pull-to-refresh
		// stays on.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this.activity);
	}
	
	void stopRefresh() {
		this.listView.stopRefresh();
	}
	
	void setRefreshTime(String time) {
		this.listView.setRefreshTime(time);
	}
	
	public View getBackButton() {
		return this.backButton;
	}
}
