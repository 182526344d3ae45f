/*
 * Backs a transfer list with row maps; addItems appends a page, clearItems empties the list, and
 * each notifies the list view. Each row's view comes from a TransferItemHolder built with the
 * layout id and fragment given here, and bind fills it with that row's map.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransferListAdapter extends BaseAdapter {

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	private int layoutResId = -1;
	private TransferListFragment fragment;

	@Override
	public Object getItem(int position) {
		return getItemData(position);
	}

	public TransferListAdapter(Activity context, int layoutResId,
			TransferListFragment fragment) {
		super();
		this.activity = context;
		this.fragment = fragment;
		this.layoutResId = layoutResId;
		inflater = LayoutInflater.from(this.activity);
	}

	public void addItems(List<Map<String, String>> dataItems) {
		if (dataItems != null) {
			// Rows are appended, not replaced; a null page adds nothing but still notifies.
			items.addAll(dataItems);
		}
		this.notifyDataSetChanged();
	}

	public void clearItems() {
		this.items.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		TransferItemHolder item = null;
		// With no recycled view a new holder is built; otherwise the holder is read back from the
		// recycled view's tag.
		if (contentView == null) {
			item = new TransferItemHolder(activity, inflater, layoutResId,
					fragment);
		} else {
			if (contentView.getTag() == null
					|| !(contentView.getTag() instanceof TransferItemHolder)) {
				return null;
			}
			item = (TransferItemHolder) contentView.getTag();
		}
		item.bind(getItemData(position));
		return item.getView();
	}

	/**
	 * Delegates to List.get, so a position outside 0 to size-1 throws IndexOutOfBoundsException.
	 */
	public Map<String, String> getItemData(int positon) {
		return items == null ? null : items.get(positon);
	}
}
