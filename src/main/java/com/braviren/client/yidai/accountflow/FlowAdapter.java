/*
 * Feeds a list view with trade records, one row per record showing its type name, amount and trade
 * time. Records only accumulate through addItems until clearItems empties them, and each change
 * notifies the attached list so it redraws. Rows are recycled: getView inflates a row once, caches
 * its three text views in a holder stored as the view's tag, and on reuse takes the holder back
 * from the tag instead of searching the row again.
 */
package com.braviren.client.yidai.accountflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TradeRecord;

import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends BaseAdapter
{
    /**
     * Caches a row's text views so a recycled row needs no findViewById calls.
     */
    private class ItemViewHolder {
        TextView typeText	= null;
        TextView amountText 	= null;
        TextView timeText	= null;
    }

    private List<TradeRecord> items = new ArrayList<TradeRecord>();;
    private LayoutInflater inflater;

    public FlowAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so paged loads grow the list; a null list is ignored and
     * triggers no redraw.
     */
    public void addItems(List<TradeRecord> records) {
        if(records!=null){
            items.addAll(records);
            this.notifyDataSetChanged();
        }
    }
    public void clearItems(){
        items.clear();
        this.notifyDataSetChanged();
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
        // The id is simply the position, so it shifts whenever the items are cleared and reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itemview_accountflow, null);
            viewHolder = new ItemViewHolder();
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.type_txt);
            viewHolder.amountText = (TextView) convertView.findViewById(R.id.amount_txt);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        TradeRecord item = items.get(position);
        viewHolder.typeText.setText(item.typeName);
        viewHolder.amountText.setText(item.amount);
        viewHolder.timeText.setText(item.tradeTime);


        return convertView;
    }
}
