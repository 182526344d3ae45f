/*
 * Backs one investment list with records appended page by page. Each row is built or reused
 * through a MyInvestItemView holder kept in the row view's tag. The holder is set up for the
 * adapter's investment type and bound to the record at the row's position.
 */
package com.braviren.client.yidai.myinvest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.InvestRecord;

import java.util.ArrayList;
import java.util.List;

public class MyInvestAdapter extends BaseAdapter {

	private MyInvestListFragment fragment = null;
	private LayoutInflater inflater = null;
	private List<InvestRecord> items = new ArrayList<InvestRecord>();
	private String investType = "";

	public MyInvestAdapter(MyInvestListFragment f, String type) {
		fragment = f;
		investType = type;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	/**
	 * A null page adds nothing but still notifies, so the list redraws either way.
	 */
	public void addItems(List<InvestRecord> l) {
		if (l != null) {
			items.addAll(l);
		}
		MyInvestAdapter.this.notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		MyInvestAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot in the list and not a record;
		// after clearItems the same id can point to a different record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyInvestItemView holder = null;
		if (convertView == null) {
			// The fragment is passed as the click listener for each row's transfer button.
			holder = new MyInvestItemView(inflater, investType, fragment);
		} else {
			if (convertView.getTag() != null && convertView.getTag() instanceof MyInvestItemView) {
				holder = (MyInvestItemView) convertView.getTag();
			} else {
				return null;
			}
		}

		InvestRecord record = getItemAt(position);
		holder.bind(record);
		return holder.getView();
	}

	/**
	 * A position outside 0 to size minus 1 makes the list throw IndexOutOfBoundsException.
	 */
	public InvestRecord getItemAt(int position) {
		return items == null ? null : items.get(position);
	}

}
