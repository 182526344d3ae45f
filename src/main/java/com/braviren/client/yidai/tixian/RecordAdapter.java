/*
 * List adapter that shows each RecordItem's time, amount and status in a row inflated from
 * account_tixian_record_item. It reads the list it is given directly, so items the owner adds
 * later appear after notifyDataSetChanged.
 */
package com.braviren.client.yidai.tixian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braviren.client.yidai.R;

import java.util.List;

public class RecordAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<RecordItem> items = null;

	public RecordAdapter(Context context, List<RecordItem> items){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	private void onItemRemoved(int location){
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id stays stable only while the list keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
        // Each row is inflated once and its TextViews are cached in the view's tag, so recycled
        // views skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_tixian_record_item, null);
            holder = new RecordViewHolder();
            holder.statusTxt = (TextView) convertView.findViewById(R.id.status_txt);
            holder.amountTxt = (TextView) convertView.findViewById(R.id.amount_txt);
            holder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);

            convertView.setTag(holder);
        } else {
        	holder = (RecordViewHolder) convertView.getTag();
        }
        
        // All three fields are set on every call, so a recycled row never keeps the text of an
        // earlier item.
        RecordItem item = items.get(position);
        holder.timeTxt.setText(item.getTime());
        holder.amountTxt.setText(item.getAmount());
        holder.statusTxt.setText(item.getStatus());

        return convertView;
	}



	private class RecordViewHolder{
		TextView statusTxt;
		TextView amountTxt;
		TextView timeTxt;
	}

}
