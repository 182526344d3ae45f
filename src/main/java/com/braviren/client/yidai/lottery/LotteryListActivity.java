/*
 * Shows a paged, pull-to-refresh list of lotteries. Each page is requested by posting a
 * LotteryListRequest on the event bus. LotteryListListener, registered in onCreate and removed in
 * unRegistListener, hands each response to handleListResult. currentPage holds the last requested
 * page: create, refresh and a return from an item reset it to 1, load more increments it, and a
 * failed response steps it back. Tapping an item opens it for result unless its status is 2, and
 * the list reloads when that screen returns.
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
import com.braviren.client.yidai.intents.CallbackIntent;
import com.braviren.client.yidai.request.LotteryListRequest;
import com.braviren.client.yidai.request.LotteryListResponse;
import com.braviren.client.yidai.loan.LotteryIntentData;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public class LotteryListActivity extends BaseActivity<LotteryListView> implements
		View.OnClickListener, AdapterView.OnItemClickListener, PullListView.OnRefreshListener {
	private static final EventHandler<ActivityLauncher> launchListener = new LotteryListLauncher();
	private static final int REQUEST_CODE_ITEM = 103;
	private int currentPage = 0;
	private int pageSize = 20;
	private int pageCount = 0;

	/**
	 * Created per instance so responses reach this activity; unRegistListener takes it off the
	 * bus.
	 */
	private final EventHandler<LotteryListResponse> listListener = new LotteryListListener(this);

	public static final void registerLaunchListener() {
		EventBus.getInstance().register(launchListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewHolder = new LotteryListView(this);
		EventBus.getInstance().register(listListener);
		mViewHolder.showLoading();
		// Pages are 1-based: resetting to 0 and then incrementing requests page 1.
		currentPage = 0;
		currentPage++;
		EventBus.getInstance().post(new LotteryListRequest(currentPage, pageSize));
	}

	@Override
	public void onRefresh() {
		// Ignored while the view reports loading, so a pull during the first load does not send a
		// second page-1 request.
		if (!mViewHolder.isLoading()) {
			currentPage = 0;
			currentPage++;
			EventBus.getInstance().post(new LotteryListRequest(currentPage, pageSize));
		}
	}

	@Override
	public void onLoadMore() {
		// The page number advances before the response arrives; handleListResult steps it back if
		// that page fails.
		currentPage++;
		EventBus.getInstance().post(new LotteryListRequest(currentPage, pageSize));
	}

	final void handleListResult(LotteryListResponse response) {
		// Both pull indicators and the loading view are stopped on every response, whichever
		// request it answers.
		mViewHolder.stopLoadMore();
		mViewHolder.stopRefresh();
		mViewHolder.showRefreshTime(TimeUtil.getCurrentTime());
		mViewHolder.dismissLoading();
		// Rollback example: load more from page 2 sets currentPage to 3; a failure returns it to
		// 2, so the next load more asks for page 3 again. Page 1 is never stepped back.
		if ((response == null || !response.isSuccess()) && currentPage > 1) {
			currentPage--;
		}
		if (response == null) {
			toastMsg(R.string.local_unknown);
		} else if (response.isSuccess()) {
			pageCount = response.getPageCount();
			// Page 1 clears the existing rows before showing, so a refresh replaces the list
			// instead of extending it.
			if (currentPage == 1) {
				mViewHolder.clearLotteries();
			}

			mViewHolder.showLotteries(response.getRecords());

			// With pageCount 3, pages 1 and 2 keep load more enabled and page 3 disables it.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code from the item screen clears the list and reloads it from page 1.
		if (requestCode == REQUEST_CODE_ITEM) {
			mViewHolder.clearLotteries();
			mViewHolder.showLoading();
			currentPage = 0;
			currentPage++;
			EventBus.getInstance().post(new LotteryListRequest(currentPage, pageSize));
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
		if (object != null && object instanceof LotteryIntentData) {
			LotteryIntentData lottery = (LotteryIntentData) object;
			// Status 2 shows a message instead of opening the item.
			if (lottery.status == 2) {
				super.alertCancelableMsg(R.string.yaojiang_liubiao_message);
			} else {
				EventBus.getInstance().post(new CallbackIntent(this, REQUEST_CODE_ITEM, lottery));
			}
		}
	}

	@Override
	protected void unRegistListener() {
		EventBus.getInstance().unregister(listListener);
	}
}
