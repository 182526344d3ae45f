/*
 * Holds the investable loans shown in the list and builds their rows through LoanItemHolder.
 * addLoans appends a page and clearLoans empties the list, and each tells the list to redraw.
 * getView reuses the holder stored in a recycled row's tag.
 */
package com.braviren.client.yidai.maintab.invest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.LoanProduct;

import java.util.ArrayList;
import java.util.List;

public class LoanListForInvestAdapter extends BaseAdapter {

	private LoanListForInvestFragment host = null;
	private LayoutInflater inflater = null;
	private List<LoanProduct> loans = new ArrayList<LoanProduct>();

	public LoanListForInvestAdapter(LoanListForInvestFragment host) {
		this.host = host;
		inflater = LayoutInflater.from(this.host.getActivity());
	}

	/**
	 * A null page adds nothing but still notifies the list.
	 */
	public void addLoans(List<LoanProduct> products) {
		if (products != null) {
			loans.addAll(products);
		}
		notifyDataSetChanged();
	}

	public void clearLoans() {
		loans.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return loans == null ? 0 : loans.size();
	}

	@Override
	public Object getItem(int position) {
		return getLoan(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when the list is cleared.
		return position;
	}

	@Override
	public View getView(int position, View reusable, ViewGroup parent) {
		LoanItemHolder holder = null;
		if (reusable == null) {
			holder = new LoanItemHolder(host, inflater);
		} else if (reusable.getTag() != null && reusable.getTag() instanceof LoanItemHolder) {
			holder = (LoanItemHolder) reusable.getTag();
		} else {
			return null;
		}
		holder.bind(getLoan(position));
		// The progress animation starts on every bind, including rebinds of recycled rows.
		holder.startAnimation();
		return holder.getItemView();
	}

	public LoanProduct getLoan(int position) {
		return loans == null ? null : loans.get(position);
	}

}
