/*
 * Base for one paged investment list tab; a subclass supplies only the type code. The fragment
 * registers its response subscriber on the EventBus when its view is created and unregisters it in
 * releaseResources. It posts an InvestListRequest for page 1 on init and refresh, and for the next
 * page on load more. handleResponse, reached through the subscriber, then updates the paging state
 * and the list. Row clicks and transfer-button clicks post launcher intents on the same bus.
 */
package com.braviren.client.yidai.myinvest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseFragment;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.InvestIdLauncher;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.intents.TransferIntent;
import com.braviren.client.yidai.request.InvestListRequest;
import com.braviren.client.yidai.request.InvestListResponse;
import com.braviren.client.yidai.loan.InvestRecord;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public abstract class MyInvestListFragment extends BaseFragment<MyInvestListView> implements View.OnClickListener,
		AdapterView.OnItemClickListener ,PullListView.OnRefreshListener{

	/**
	 * The 1-based page last requested. It is incremented before posting, so it already names the
	 * page whose response is pending.
	 */
	private int pageIndex = 0;
	private int pageSize = 20;
	/**
	 * Taken from the last successful response and used to decide whether load more stays enabled.
	 */
	private int totalPages = 0;
	private final EventHandler<InvestListResponse> requestListener = new MyInvestListSubscriber(this);

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The holder survives a recreated view, but the subscriber is registered again on every
		// call.
		if (viewHolder == null) {
			viewHolder = new MyInvestListView(this, inflater, getInvestType());
		}
		EventBus.getInstance().register(requestListener);
		return viewHolder.getRootView();
	}

	@Override
	protected void initView() {
		// Resetting and then incrementing sets the request to page 1.
		pageIndex = 0;
		pageIndex += 1;
		viewHolder.showLoading();
		EventBus.getInstance().post(new InvestListRequest(getInvestType(), pageIndex, pageSize));
	}

	@Override
	public void onLoadMore() {
		pageIndex += 1;
		EventBus.getInstance().post(new InvestListRequest(getInvestType(), pageIndex, pageSize));
	}

	@Override
	public void onRefresh() {
		// Ignored while the initial loading indicator shows, so the first page is not requested
		// twice.
		if (viewHolder.isLoading()) {
			return;
		}
		pageIndex = 0;
		pageIndex += 1;
		EventBus.getInstance().post(new InvestListRequest(getInvestType(), pageIndex, pageSize));
	}

	void handleResponse(InvestListResponse resposne) {
		viewHolder.stopRefresh();
		viewHolder.stopLoadMore();
		viewHolder.setRefreshTime(FormatUtils.getCurrentTime());
		viewHolder.dismissLoading();
		// A failed later page steps the index back, so the next load more asks for it again.
		if ((resposne == null || !resposne.isSuccess()) && pageIndex > 1) {
			pageIndex -= 1;
		}
		if (resposne == null) {
			viewHolder.showMsg(getString(R.string.local_unknown));
			return;
		}

		if (resposne.isSuccess()) {
			totalPages = resposne.getPageCount();
			// Page 1 replaces the list and later pages append. Example: with pageIndex 2 and
			// totalPages 3, the rows are appended and load more stays on; at pageIndex 3 it is
			// turned off.
			if (pageIndex == 1) {
				viewHolder.clearItems();
			}
			((MyInvestListView) viewHolder).showItems(resposne.getRecords());
			if (pageIndex < totalPages) {
				viewHolder.enableLoadMore();
			} else {
				viewHolder.disableLoadMore();
			}
		} else {
			viewHolder.showMsg(resposne.getMessage());
		}
	}

	public abstract String getInvestType();

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item != null && item instanceof InvestRecord) {
			InvestRecord record = (InvestRecord) item;
			// 我的投资，回款中跳转详情
			if ("ret".equals(getInvestType())) {
				// A transId that is empty or "0" opens the loan page; any other transId opens the
				// transfer page.
				if (AppInfoUtil.isEmptyOrNull(record.transId) || "0".equals(record.transId)) {
					EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), record.loanId));
				} else {
					EventBus.getInstance().post(new TransferIntent(getActivity(), record.transId));
				}
				// 我的投资，投标中页面跳转详情
			} else if ("sub".equals(getInvestType())) {
				EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), record.loanId));
				// 我的投资，已结束页面跳转详情
			} else if ("set".equals(getInvestType())) {
				EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), record.loanId));
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only a String tag, which bind puts on transferable rows' buttons, leads to a launch; any
		// other click is ignored.
		if (v == null || v.getTag() == null || !(v.getTag() instanceof String)) {
			return;
		}
		EventBus.getInstance().post(new InvestIdLauncher(getActivity(), (String) v.getTag()));
	}

	@Override
	protected void releaseResources() {
		EventBus.getInstance().unregister(requestListener);
	}

}
