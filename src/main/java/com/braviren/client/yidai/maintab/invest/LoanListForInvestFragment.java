/*
 * Drives the list of loans open for investment through the app event bus. createView builds the
 * view once and registers two subscribers, which unregisterEvents removes. loadData and
 * pull-to-refresh post a request for page 1, load-more posts the next page, and handleLoanList
 * applies each response. A row tap marks the loan read and posts a ContentEvent; ResultEvents
 * tagged with this fragment's TAG reach handleLoanEvent, which opens the invest screen. A tap on a
 * row's progress widget opens that screen straight away.
 */
package com.braviren.client.yidai.maintab.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.database.RecommendCodeTable.RecommendCodeEntry;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.request.GetLoanListRequest;
import com.braviren.client.yidai.request.GetLoanListResponse;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.loan2.ContentEvent;
import com.braviren.client.yidai.loan2.ResultEvent;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.drawable.LoanTaskHelper;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

public class LoanListForInvestFragment extends BaseLoanListFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullListView.OnRefreshListener {

	/**
	 * Must equal the text that LoanListEventHandler filters on.
	 */
	private static final String TAG = "LoanListForInvestFragment";

	private int pageIndex = 0;
	private int pageSize = 20;
	private int totalPages = 0;

	private LoanListForInvestView loanListView = null;

	private final EventHandler<ResultEvent> loanEventSubscriber = new LoanListEventHandler(this);

	private final EventHandler<GetLoanListResponse> loanListSubscriber = new LoanListResponseHandler(this);

	@Override
	View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (loanListView == null) {
			loanListView = new LoanListForInvestView(this, inflater);
			loanListView.setItemClickListener(this);
		}
		EventBus.getInstance().register(loanListSubscriber);
		EventBus.getInstance().register(loanEventSubscriber);

		return loanListView.getView();
	}

	@Override
	protected void loadData() {
		// Always asks for page 1 and shows the spinner; handleLoanList then clears the old rows
		// because the page is 1.
		pageIndex = 0;
		++pageIndex;
		loanListView.setLoading(true);
		EventBus.getInstance().post(new GetLoanListRequest(pageIndex, pageSize));
	}

    @Override
    void onPageSelected(int page){
        // Need not implement
    }

	@Override
	void unregisterEvents() {
		EventBus.getInstance().unregister(loanListSubscriber);
		EventBus.getInstance().unregister(loanEventSubscriber);
	}

	@Override
	public void onRefresh() {
		// The spinner doubles as a busy flag: while it shows, a pull only ends instead of posting
		// a second request.
		if (!loanListView.isLoading()) {
			AnalyticsTracker.logEvent(getActivity(), "event_id_pull_down_list");
			pageIndex = 0;
			++pageIndex;
			EventBus.getInstance().post(new GetLoanListRequest(pageIndex, pageSize));
		} else {
			loanListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page. The page number from the response replaces pageIndex when it
		// arrives, so a failed page is asked for again on the next try.
		EventBus.getInstance().post(new GetLoanListRequest(pageIndex + 1, pageSize));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object object = parent.getItemAtPosition(position);
		if (object != null && object instanceof LoanProduct) {
			new LoanTaskHelper.MarkLoanReadTask().execute(String.valueOf(((LoanProduct) object).loanId));
			EventBus.getInstance().post(new ContentEvent(TAG, ((LoanProduct) object).loanId));
			// The spinner stays visible until handleLoanEvent hides it.
			loanListView.setLoading(true);
		}
	}

	@Override
	public void onClick(View view) {
		if (view != null && view.getTag() != null && view.getTag() instanceof String) {
			String loanId = (String) view.getTag();
			EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), loanId));
		}
	}

	void handleLoanEvent(ResultEvent event) {
		loanListView.setLoading(false);
		// With a recommend entry, its QR code and recommend code go to the invest screen along
		// with the token; otherwise only the token is passed.
		if (event != null && event.getRequest() != null) {
			RecommendCodeEntry item = event.getRequest();
			EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), event.getToken(), item.getQrCode(), item.getRecommendCode()));
		} else {
			EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), event.getToken()));
		}
	}

	void handleLoanList(GetLoanListResponse event) {
		// Pull states and the spinner reset first, so a failed response still frees the list.
		loanListView.stopRefresh();
		loanListView.stopLoadMore();
		loanListView.setRefreshTime(FormatUtils.currentTimeText());
		loanListView.setLoading(false);
		if (event == null) {
			// parentTab must be set through setParentTab before any response arrives.
			parentTab.showError(getString(R.string.local_unknown));
		} else if (event.isSuccess()) {
			// Server paging replaces the local values. For example, currentPage 2 of pageCount 5
			// keeps load-more on, and 5 of 5 turns it off. Page 1 replaces the rows instead of
			// appending to them.
			pageIndex = event.getCurrentPage();
			totalPages = event.getPageCount();
			pageSize = event.getPageSize();
			if (1 == pageIndex) {
				loanListView.clearLoans();
			}
			loanListView.setLoans(event.getLoanList());
			if (pageIndex < totalPages) {
				loanListView.enableLoadMore();
			} else {
				loanListView.disableLoadMore();
			}
		} else {
			parentTab.showError(event.getMessage());
		}
	}
}
