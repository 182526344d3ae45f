/*
 * Screen that shows the record list for one loan. The loan id comes from the launching intent or,
 * after recreation, from saved state. onCreate and onRefresh both post a LoanRecordRequest.
 * Responses return through RecordListener to onLoanResult, which ends loading and refresh, then
 * shows the records or a message.
 */
package com.braviren.client.yidai.loandetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.LoanRecordRequest;
import com.braviren.client.yidai.request.LoanRecordResponse;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public class LoanRecordActivity extends BaseActivity<RecordViewHolder> implements 
	View.OnClickListener,
	PullListView.IXListViewListener {
	private static final EventHandler<ActivityLauncher> openListener = new OpenRecordListener();
	private long loanId = 0;
	private final EventHandler<LoanRecordResponse> loanListener = new RecordListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a fresh start the id comes from the intent; a missing intent or extra leaves it at 0.
		if(savedInstanceState == null) {
			Intent intent = getIntent();
			if(intent != null) {
				this.loanId = intent.getLongExtra("IntentKeyOfLoanId", 0);
			}
		} else {
			this.loanId = savedInstanceState.getLong("IntentKeyOfLoanId");
		}

		this.mViewHolder = new RecordViewHolder(this);
		// Registering before posting means the listener already exists when the response arrives.
		EventBus.getInstance().register(loanListener);
		this.mViewHolder.showLoading();
		EventBus.getInstance().post(new LoanRecordRequest(this.loanId));
	}

	@Override
	public void onClick(View v) {
		if(v == mViewHolder.getBackButton()) {
			this.onBackPressed();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The id is saved under the same key onCreate reads, so a recreated screen reloads the
		// same loan.
		outState.putLong("IntentKeyOfLoanId", this.loanId);
	
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(this.loanListener);
	}

	final void onLoanResult(LoanRecordResponse res) {
		this.mViewHolder.dismissLoading();
		this.mViewHolder.stopRefresh();
		// A null response shows a generic local string; a failed one shows the response's own
		// message.
		if(res == null) {
			this.toastMsg(R.string.local_unknown);
		} else if(res.isSuccess()) {
			this.mViewHolder.showLoan(res);
		} else {
			this.toastMsg(res.getMessage());
		}
	}
	
	/**
	 * Registers the shared static launcher listener; OpenRecordListener then starts this activity
	 * for each LoanIdIntent event.
	 */
	public static final void registerOpenListener() {
		EventBus.getInstance().register(openListener);
	}

	@Override
	public void onRefresh() {
		EventBus.getInstance().post(new LoanRecordRequest(this.loanId));
	}

	@Override
	public void onLoadMore() {
		// 暂时不支持加载更多的功能
	}
}
