/*
 * Shows a paged, pull-to-refresh list of prizes for one loan id, together with totals. The loan id
 * comes from the intent or the saved bundle and goes into every PrizeListRequest posted on the
 * bus. PrizeListSubscriber, registered in onCreate and removed in unRegistListener, delivers
 * responses to handleListResult. Paging follows currentPage: refresh resets it to 1, load more
 * increments it, and a failed response steps it back. Tapping a prize posts a CallbackLauncher for
 * it.
 */
package com.braviren.client.yidai.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.common.TimeUtil;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.CallbackLauncher;
import com.braviren.client.yidai.request.PrizeListRequest;
import com.braviren.client.yidai.request.PrizeListResponse;
import com.braviren.client.yidai.loan.LotteryResult;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public class PrizeListActivity extends BaseActivity<PrizeListView> implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullListView.OnRefreshListener {
	private static final EventHandler<ActivityLauncher> launchListener = new PrizeListNavigator();
	public static final void registerLaunchListener() {
		EventBus.getInstance().register(launchListener);
	}
	private int currentPage = 0;
	private int pageSize = 20;
	private int pageCount = 0;

	/**
	 * Replaced in onCreate; a missing extra or bundle key leaves it null.
	 */
	private String loanId = "";
	private final EventHandler<PrizeListResponse> listListener = new PrizeListSubscriber(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == savedInstanceState) {
			Intent intent = getIntent();
			if (null != intent) {
				loanId = intent.getStringExtra("INTENT_KEY_OF_LOANID");
			}
		} else {
			loanId = savedInstanceState.getString("INTENT_KEY_OF_LOANID");
		}
		mViewHolder = new PrizeListView(this);
		EventBus.getInstance().register(listListener);
		// Pages are 1-based; the first request goes out after the subscriber is registered, so its
		// response has a receiver.
		currentPage = 0;
		currentPage++;
		EventBus.getInstance().post(new PrizeListRequest(loanId, currentPage, pageSize));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key the intent uses, so both paths in onCreate read it the same
		// way.
		outState.putString("INTENT_KEY_OF_LOANID", loanId);
	}

	@Override
	public void onRefresh() {
		// Skipped while the view reports loading.
		if (!mViewHolder.isLoading()) {
			currentPage = 0;
			currentPage++;
			EventBus.getInstance().post(new PrizeListRequest(loanId, currentPage, pageSize));
		}
	}

	@Override
	public void onLoadMore() {
		currentPage++;
		EventBus.getInstance().post(new PrizeListRequest(loanId, currentPage, pageSize));
	}

	final void handleListResult(PrizeListResponse response) {
		mViewHolder.stopLoadMore();
		mViewHolder.stopRefresh();
		mViewHolder.showRefreshTime(TimeUtil.getCurrentTime());
		mViewHolder.dismissLoading();
		// Example: load more from page 4 asks for page 5; on failure currentPage returns to 4.
		// Page 1 is never stepped back.
		if ((response == null || !response.isSuccess()) && currentPage > 1) {
			currentPage--;
		}
		if (response == null) {
			toastMsg(R.string.local_unknown);
		} else if (response.isSuccess()) {

			pageCount = response.getPageCount();
			// Page 1 clears the old rows first, so a refresh replaces them.
			if (currentPage == 1) {
				mViewHolder.clearPrizes();
			}

			// Totals are updated from every successful page, along with that page's prizes.
			mViewHolder.showSummary(response.getTotalPrizeCount(),
					response.getTotalPrizeInterestAmount(), response.getPrizes());
			// Load more stays on while pages remain: page 2 of 3 enables it, page 3 of 3 disables
			// it.
			if (currentPage < pageCount) {
				mViewHolder.enableLoadMore();
			} else {
				mViewHolder.disableLoadMore();
			}
		} else {
			toastMsg(response.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mViewHolder.getBackButton()) {
			onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object object = parent.getItemAtPosition(position);
		// Null rows and rows that are not a LotteryResult are ignored.
		if (object != null && object instanceof LotteryResult) {
			LotteryResult prize = (LotteryResult) object;
			CallbackLauncher intent = new CallbackLauncher(this, prize);
			EventBus.getInstance().post(intent);
		}
	}

	@Override
	protected void unRegistListener() {
		EventBus.getInstance().unregister(listListener);
	}
}
