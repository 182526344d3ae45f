/*
 * Holds the transfer loans shown in the list and builds their rows through TransferItemHolder.
 * addTransfers appends a page and clearTransfers empties the list, and each notifies the list.
 * getView reuses the holder stored in a recycled row's tag.
 */
package com.braviren.client.yidai.maintab.invest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.LoanSummary;

import java.util.ArrayList;
import java.util.List;

public class TransferLoanAdapter extends BaseAdapter {

	private TransferLoanListFragment host = null;
	private LayoutInflater inflater = null;
	private List<LoanSummary> transfers = new ArrayList<LoanSummary>();

	public TransferLoanAdapter(TransferLoanListFragment host) {
		this.host = host;
		inflater = LayoutInflater.from(this.host.getActivity());
	}

	/**
	 * A null page adds nothing but still notifies the list.
	 */
	public void addTransfers(List<LoanSummary> products) {
		if (products != null) {
			transfers.addAll(products);
		}
		notifyDataSetChanged();
	}

	public void clearTransfers() {
		transfers.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return transfers == null ? 0 : transfers.size();
	}

	@Override
	public Object getItem(int position) {
		// The fragment's onItemClick reaches this through getItemAtPosition, which is how a tap
		// finds its LoanSummary.
		return getTransfer(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across a clear.
		return position;
	}

	@Override
	public View getView(int position, View reusable, ViewGroup parent) {
		TransferItemHolder holder = null;
		if (reusable == null) {
			holder = new TransferItemHolder(host, inflater);
		} else if (reusable.getTag() != null && reusable.getTag() instanceof TransferItemHolder) {
			holder = (TransferItemHolder) reusable.getTag();
		} else {
			return null;
		}
		// Unlike the loan list, binding starts no animation.
		holder.bind(getTransfer(position));
		return holder.getItemView();
	}

	public LoanSummary getTransfer(int position) {
		return transfers == null ? null : transfers.get(position);
	}

}
