/*
 * List adapter that fills loan record rows. Each row's RecordItemView is stored as the row view's
 * tag and is reused when the view is recycled. Until setRecords is called, the list counts as
 * empty.
 */
package com.braviren.client.yidai.loandetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.RecordInfo;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<RecordInfo> records = null;
	
	public RecordAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}
	
	public void setRecords(List<RecordInfo> records) {
		this.records = records;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.records == null ? 0 : this.records.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they do not stay stable across setRecords.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		RecordItemView item;
		if(convertView == null) {
			item = new RecordItemView(this.inflater);
			view = item.getItemView();
		} else {
			view = convertView;
			// A recycled view that has no RecordItemView tag is returned as it is, without
			// binding.
			if(view.getTag() != null && view.getTag() instanceof RecordItemView) {
				item = (RecordItemView)view.getTag();
			} else {
				return view;
			}
		}
		
		item.bind(this.getRecord(position));

		return view;
	}
	
	/**
	 * With no list set this returns null; with a list, an out-of-range position throws from
	 * List.get.
	 */
	public RecordInfo getRecord(int position) {
		return this.records == null ? null : this.records.get(position);
	}
}
