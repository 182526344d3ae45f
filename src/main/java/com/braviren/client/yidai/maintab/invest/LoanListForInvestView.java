/*
 * Owns the investable-loan screen layout: a pull-to-refresh list, an empty-data view and a
 * progress bar. The fragment calls it to add or clear rows, toggle the spinner, and end or enable
 * pulls. The constructor wires the adapter and the pull callbacks to that fragment.
 */
package com.braviren.client.yidai.maintab.invest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class LoanListForInvestView {

	private View contentView = null;
	private PullListView listView = null;
	private View emptyView = null;
	private LoanListForInvestAdapter adapter = null;
	private ProgressBar progressBar = null;

	public LoanListForInvestView(LoanListForInvestFragment fragment, LayoutInflater inflater) {
		contentView = inflater.inflate(R.layout.frag_loan_list_for_invest, null);
		listView = (PullListView) contentView.findViewById(R.id.list);
		emptyView = contentView.findViewById(R.id.nodata);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);

		adapter = new LoanListForInvestAdapter(fragment);
		listView.setAdapter(adapter);
		// Load-more starts off and is turned on only after a response reports more pages.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(fragment);
	}

	void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * The busy state is read back from the spinner's visibility rather than kept in a field.
	 */
	boolean isLoading() {
		return progressBar.getVisibility() == View.VISIBLE;
	}

	void setItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	void setItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		listView.setOnItemLongClickListener(listener);
	}

	/**
	 * The empty view follows the total row count after appending, so it shows only when no page
	 * has added any rows.
	 */
	void setLoans(List<LoanProduct> products) {
		adapter.addLoans(products);
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Leaves the empty view alone; the next setLoans call updates it.
	 */
	void clearLoans() {
		adapter.clearLoans();
	}

	View getView() {
		return contentView;
	}

	void stopRefresh() {
		listView.stopRefresh();
	}

	void setRefreshTime(String time) {
		listView.setRefreshTime(time);
	}

	void stopLoadMore() {
		listView.stopLoadMore();
	}

	void enableLoadMore() {
		listView.setPullLoadEnable(true);
	}

	void disableLoadMore() {
		listView.setPullLoadEnable(false);
	}
}
