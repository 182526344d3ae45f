/*
 * Wraps a single RecomHeaderHolder as a one-row list adapter. Banner files and highlighted loans
 * given to the setters go straight to that holder, and the list's only row is the view the holder
 * returns.
 */
package com.braviren.client.yidai.maintab.taba;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.loan.RemoteFile;

import java.util.List;

public class PageAdapter extends BaseAdapter {

	private RecomHeaderHolder delegate = null;

	public PageAdapter(HomeTabFragment paramFragment,
			LayoutInflater paramLayoutInflater) {
		delegate = new RecomHeaderHolder(paramFragment, paramLayoutInflater);
	}

	public void setItems(List<RemoteFile> paramList) {
		delegate.setBanners(paramList);
	}

	public void setItemsWithTitle(List<LoanProduct> paramList,
			String paramString) {
		delegate.highlightLoan(paramList, paramString);
	}

	public int getCount() {
		// There is always exactly one row, whatever data the holder has.
		return 1;
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

		// The position and recycled view are ignored, so every call returns the holder's own view.
		return delegate.getView();
	}
}
