/*
 * Drives the transfer loan list through the app event bus. createView builds the view once and
 * registers a response subscriber, which unregisterEvents removes. loadData and pull-to-refresh
 * post a request for page 1, load-more asks for the page after the last one received, and
 * handleTransferList applies each response to the rows and the paging state. Row taps and
 * invest-button taps both post a TransferIntent with the transfer id.
 */
package com.braviren.client.yidai.maintab.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.TransferIntent;
import com.braviren.client.yidai.request.TransferLoanListRequest;
import com.braviren.client.yidai.request.TransferLoanListResponse;
import com.braviren.client.yidai.loan.LoanSummary;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public class TransferLoanListFragment extends BaseLoanListFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullListView.OnRefreshListener {

	/**
	 * Last page reported by a response; it stays 0 until the first success.
	 */
	private int pageIndex = 0;
	private int pageSize = 20;
	private int totalPages = 0;

	private TransferLoanListView transferListView = null;

	private final EventHandler<TransferLoanListResponse> transferEventSubscriber = new TransferListResponseHandler(this);

	@Override
	View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (transferListView == null) {
			transferListView = new TransferLoanListView(this, inflater);
			transferListView.setItemClickListener(this);
		}

		EventBus.getInstance().register(transferEventSubscriber);

		return transferListView.getView();
	}

	@Override
	protected void loadData() {
		// Always restarts at page 1 and shows the spinner; handleTransferList clears the old rows
		// when page 1 comes back.
		pageIndex = 0;
		++pageIndex;
		transferListView.setLoading(true);
		EventBus.getInstance().post(new TransferLoanListRequest(pageIndex, pageSize));
	}

    @Override
    void onPageSelected(int page){
        // Need not implement
    }

	@Override
	void unregisterEvents() {
		EventBus.getInstance().unregister(transferEventSubscriber);
	}

	@Override
	public void onRefresh() {
		// The visible spinner acts as a busy flag, so a pull during a load posts nothing.
		if (!transferListView.isLoading()) {
			AnalyticsTracker.logEvent(getActivity(), "event_id_pull_down_list");
			pageIndex = 0;
			++pageIndex;
			EventBus.getInstance().post(new TransferLoanListRequest(pageIndex, pageSize));
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page. The server's current page replaces pageIndex when the response
		// arrives, so a failed page is asked for again on the next try.
		EventBus.getInstance().post(new TransferLoanListRequest(pageIndex + 1, pageSize));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object object = parent.getItemAtPosition(position);
		if (object != null && object instanceof LoanSummary) {
			EventBus.getInstance().post(new TransferIntent(getActivity(), ((LoanSummary) object).transId));
		}
	}

	@Override
	public void onClick(View view) {
		if (view != null && view.getTag() != null && view.getTag() instanceof String) {
			EventBus.getInstance().post(new TransferIntent(getActivity(), (String) view.getTag()));
		}
	}

	void handleTransferList(TransferLoanListResponse event) {
		// Pull states and the spinner reset before the result is checked, so a failed or null
		// response still ends the pull.
		transferListView.stopRefresh();
		transferListView.stopLoadMore();
		transferListView.setRefreshTime(FormatUtils.currentTimeText());
		transferListView.setLoading(false);
		if (event == null) {
			parentTab.showError(getString(R.string.local_unknown));
		} else if (event.isSuccess()) {
			// Server paging replaces the local values. For example, currentPage 3 of pageCount 3
			// turns load-more off, while 1 of 3 clears the rows first and keeps it on.
			pageIndex = event.getCurrentPage();
			totalPages = event.getPageCount();
			pageSize = event.getPageSize();
			if (1 == pageIndex) {
				transferListView.clearTransfers();
			}
			transferListView.setTransfers(event.getTransferLoans());
			if (pageIndex < totalPages) {
				transferListView.enableLoadMore();
			} else {
				transferListView.disableLoadMore();
			}
		} else {
			parentTab.showError(event.getMessage());
		}
	}
}
