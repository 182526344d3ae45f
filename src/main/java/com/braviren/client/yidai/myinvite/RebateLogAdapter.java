/*
 * Adapts a list of string maps into rebate log rows for a list view, one row per map. getView
 * inflates the row layout only when no recycled view is passed in, and caches the text views in a
 * holder stored as the view's tag. It then fills the row from the map's "amount", "status",
 * "remark" and "time" keys. getCount and getItem read the same list the constructor received, so
 * the caller's list is the backing data.
 */
package com.braviren.client.yidai.myinvite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braviren.client.yidai.R;

import java.util.List;
import java.util.Map;

public class RebateLogAdapter extends BaseAdapter{

	private Context context;
	
	private LayoutInflater inflater;
	
	private List<Map<String, String>> items = null;
	
	public RebateLogAdapter(Context context, List<Map<String ,String>> items){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int id) {
		return this.items.get(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int index, View v, ViewGroup group) {
		RebateLogHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_rebate_log, null);
			holder = new RebateLogHolder();
			holder.amountText = (TextView) v.findViewById(R.id.amount_txt);
			holder.statusText = (TextView) v.findViewById(R.id.status_txt);
			holder.timeText = (TextView) v.findViewById(R.id.time_txt);
			holder.remarkText = (TextView) v.findViewById(R.id.remark_txt);
			v.setTag(holder);
		}else{
			holder = (RebateLogHolder) v.getTag();
		}
		// A missing remark or time clears its text, so a recycled row shows nothing from another
		// record there.
		Map<String, String> item = this.items.get(index);
		// Amount and status are written only when a "status" key is present. A status of "0" or
		// "1" each sets its own fixed label, and any other value sets no status text.
		if(item.containsKey("status")){
			String stat = item.get("status");
			if(item.containsKey("amount"))
				holder.amountText.setText(item.get("amount"));
			if("0".equals(stat)){
				holder.statusText.setText("(待返)");
			}else if("1".equals(stat)){
				holder.statusText.setText("(已返)");
			}
		}
		if(item.containsKey("remark")){
			holder.remarkText.setText(item.get("remark"));
		}else{
			holder.remarkText.setText("");
		}
		if(item.containsKey("time")){
			String timeStr = item.get("time");
			holder.timeText.setText(timeStr);
		}else{
			holder.timeText.setText("");
		}
		return v;
	}

	/**
	 * Keeps the row's text views so that a recycled row skips the findViewById lookups.
	 */
	private class RebateLogHolder{
		TextView amountText;
		TextView statusText;
		TextView spareText;
		TextView timeText;
		TextView remarkText;
	}
	
}
