/*
 * Wraps one transfer tab's pull-to-refresh list, its adapter and a no-data placeholder. The
 * fragment receives item clicks as well as refresh and load-more pulls. Load-more starts off and
 * is switched on by the fragment only while pages remain.
 */
package com.braviren.client.yidai.mytransfer;

import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.List;
import java.util.Map;

public class TransferListView extends BaseViewHolder {

	private View rootView = null;
	private View noDataView = null;
	private PullListView listView = null;
	private TransferListAdapter adapter = null;

	public TransferListView(TransferListFragment fragment, LayoutInflater inflater,
			int layoutResId) {
		super(fragment);
		rootView = inflater.inflate(R.layout.activity_mytransfer_list, null);
		noDataView = rootView.findViewById(R.id.nodata);
		listView = (PullListView) rootView.findViewById(R.id.mytransfer_list);
		// layoutResId is passed unchanged to the adapter, which gives it to every
		// TransferItemHolder it creates.
		adapter = new TransferListAdapter(fragment.getActivity(), layoutResId, fragment);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(fragment);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(fragment);
	}

	public void setItems(List<Map<String, String>> items) {
		adapter.addItems(items);
		// The placeholder follows the total row count after appending, so an empty later page
		// keeps earlier rows visible and the placeholder hidden.
		if(adapter.getCount() > 0){
			noDataView.setVisibility(View.GONE);
		}else{
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	public void clearItems() {
		adapter.clearItems();
	}

	public void stopRefreshing() {
		listView.stopRefreshing();
	}

	public void enableLoadMore() {
		listView.setPullLoadEnable(true);
	}

	public void disableLoadMore() {
		listView.setPullLoadEnable(false);
	}

	@Override
	protected void release() {
	}

	public View getRootView() {
		return rootView;
	}

	public void resetRefresh() {
		listView.resetRefresh();
	}

	public void setRefreshTime(String timeStr) {
		listView.setRefreshTime(timeStr);
	}
}
