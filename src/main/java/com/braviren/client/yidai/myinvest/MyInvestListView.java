/*
 * Inflates a list tab's layout and wires its pull-to-refresh list, with the fragment as the
 * item-click and refresh listener and a MyInvestAdapter for the tab's type holding the rows. The
 * fragment drives it through thin wrappers for refreshing, loading more and updating items.
 */
package com.braviren.client.yidai.myinvest;

import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.InvestRecord;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class MyInvestListView extends BaseViewHolder {

	private View rootView = null;
	private View noDataView = null;
	private PullListView listView = null;
	private MyInvestAdapter adapter = null;

	public MyInvestListView(MyInvestListFragment f, LayoutInflater inflater, String investType) {
		super(f);

		rootView = inflater.inflate(R.layout.activity_myinvest_list, null);
		noDataView = rootView.findViewById(R.id.nodata);
		listView = (PullListView) rootView.findViewById(R.id.myinvest_list);
		adapter = new MyInvestAdapter(f, investType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(f);

		// Load more starts disabled; handleResponse turns it on only while pages remain.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(f);
		
	}

	@Override
	protected void release() {
	}

	public View getRootView() {
		return rootView;
	}

	public void stopRefresh() {
		listView.stopRefresh();
	}

	public void setRefreshTime(String time) {
		listView.setRefreshTime(time);
	}

	public void showItems(List<InvestRecord> items) {
		adapter.addItems(items);
		// The empty view follows the adapter's total count after appending, so it shows only when
		// no records are loaded at all.
		if (adapter.getCount() > 0) {
			noDataView.setVisibility(View.GONE);
		} else {
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	public void clearItems() {
		adapter.clearItems();
	}

	public void stopLoadMore() {
		listView.stopLoadMore();
	}

	public void enableLoadMore() {
		listView.setPullLoadEnable(true);
	}

	public void disableLoadMore() {
		listView.setPullLoadEnable(false);
	}

}
