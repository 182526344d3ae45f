/*
 * Base class for the three transfer tabs. It loads its list ten rows at a time by posting
 * TransferListRequest events tagged with getTransferType. It receives the matching
 * TransferListResponse through TransferListEventHandler, which calls handleResponse. page holds
 * the page last requested: initView and onRefresh restart at 1, onLoadMore steps forward, and a
 * failed response steps back.
 */
package com.braviren.client.yidai.mytransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseFragment;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.intents.TransferIntent;
import com.braviren.client.yidai.request.TransferListRequest;
import com.braviren.client.yidai.request.TransferListResponse;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.Map;

public abstract class TransferListFragment extends
		BaseFragment<TransferListView> implements AdapterView.OnItemClickListener,
		PullListView.OnRefreshListener {
	private int page = 0;
	private int pageSize = 10;
	private int totalPages = 0;
	private final EventHandler<TransferListResponse> responseListener = new TransferListEventHandler(
			this);

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view holder is built once and kept, so a recreated view reuses the same list; the
		// transfer type is passed where TransferListView takes its layoutResId.
		if (viewHolder == null) {
			viewHolder = new TransferListView(this, inflater, getTransferType());
		}
		// Registers on every view creation; releaseResources unregisters.
		EventBus.getInstance().register(responseListener);
		return viewHolder.getRootView();
	}

	@Override
	protected void initView() {
		// Restarts at the first page and shows the loading state; the response clears old rows
		// because page is then 1.
		page = 0;
		page += 1;
		viewHolder.showLoading();
		EventBus.getInstance().post(
				new TransferListRequest(getTransferType(), page, pageSize));
	}

	@Override
	public void onRefresh() {
		// A refresh is ignored while the loading state is shown, so it cannot overlap initView's
		// request.
		if (!viewHolder.isLoading()) {
			page = 0;
			page += 1;
			EventBus.getInstance().post(
					new TransferListRequest(getTransferType(), page, pageSize));
		}
	}

	@Override
	public void onLoadMore() {
		page += 1;
		EventBus.getInstance().post(
				new TransferListRequest(getTransferType(), page, pageSize));
	}

	void handleResponse(TransferListResponse response) {
		viewHolder.resetRefresh();
		viewHolder.stopRefreshing();
		viewHolder.setRefreshTime(FormatUtils.getCurrentTime());
		viewHolder.dismissLoading();
		// Undoes a failed load-more: if the request for page 3 fails, page returns to 2 and the
		// next load-more asks for 3 again. A failed first page leaves page at 1.
		if ((response == null || !response.isSuccess()) && page > 1) {
			page -= 1;
		}
		if (response == null) {
			viewHolder.showMsg(getString(R.string.local_unknown));
			return;
		}
		if (response.isSuccess()) {
			totalPages = response.getPageCount();
			if (page == 1) {
				viewHolder.clearItems();
			}
			viewHolder.setItems(response.getRecords());
			// Load-more stays on while pages remain: with 3 pages, pages 1 and 2 enable it and
			// page 3 disables it.
			if (page < totalPages) {
				viewHolder.enableLoadMore();
			} else {
				viewHolder.disableLoadMore();
			}
		} else {
			viewHolder.showMsg(response.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object o = parent.getItemAtPosition(position); 
		// Types 0 and 2 open the transfer by transId, and type 1 opens the loan by loanId; a row
		// without the needed key is ignored.
		if(o != null && o instanceof Map<?, ?>){ 
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) o; 
			if(this.getTransferType() == 0){//transfering
				//TransferIntent
				if(map.get("transId") != null){ 
					EventBus.getInstance().post(new TransferIntent(this.getActivity(), map.get("transId")));
				}
			} else if(1 == this.getTransferType()){//transferable
				//标的详情
				if(map.get("loanId")!=null){ 
					EventBus.getInstance().post(new LoanInvestButtonIntent(this.getActivity(), map.get("loanId")));
				}
			}else if(2 == this.getTransferType()){//transfer records
				//TransferIntent
				if(map.get("transId") != null){ 
					EventBus.getInstance().post(new TransferIntent(this.getActivity(), map.get("transId")));
				}
			}
		}
	}

	@Override
	protected void releaseResources() {
		EventBus.getInstance().unregister(responseListener);
	}

	public TransferListView getContentView(){
		return viewHolder;
	}
	
	public abstract int getTransferType();
}
