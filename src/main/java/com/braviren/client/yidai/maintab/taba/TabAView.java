/*
 * Builds the home tab's layout: a pull-to-refresh list whose single adapter row is the
 * recommendation header, with refresh callbacks routed to the fragment. Banner and loan data reach
 * that header through PageAdapter, and showing loans also stamps the list's refresh time.
 * stopLoading ends the list's refresh state.
 */
package com.braviren.client.yidai.maintab.taba;

import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;

public class TabAView extends BaseViewHolder {

	private View rootView = null;
	private PullListView listView = null;
	private PageAdapter adapter = null;

	public TabAView(HomeTabFragment paramFragment, LayoutInflater paramLayoutInflater) {
		super(paramFragment);
		rootView = paramLayoutInflater.inflate(R.layout.tab_a_layout, null);
		listView = (PullListView) rootView.findViewById(R.id.list);
		adapter = new PageAdapter(paramFragment, paramLayoutInflater);
		listView.setAdapter(adapter);
		// Load-more is switched off and only pull-to-refresh is on; its callbacks go to the
		// fragment.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(paramFragment);
	}

	public void setItems(List<RemoteFile> paramList) {
		adapter.setItems(paramList);
	}

	public void showItems(List<LoanProduct> items, String paramString) {
		adapter.setItemsWithTitle(items, paramString);
		// Each loan display sets the shown refresh time to the current time.
		setRefreshTime(FormatUtils.getCurrentTime());
	}

	@Override
	protected void release() {
	}

	public View getRootView() {
		return rootView;
	}

	void stopLoading() {
		listView.stopRefresh();
	}

	void setRefreshTime(String t) {
		listView.setRefreshTime(t);
	}
}
