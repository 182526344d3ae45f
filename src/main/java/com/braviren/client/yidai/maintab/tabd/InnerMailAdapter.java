/*
 * Binds a list of string maps to list rows, one map per row, showing its title, read state and
 * send time. Rows are inflated once and then reused through a holder kept in the view tag. The
 * list is held by reference, so a caller can add to it and call notifyDataSetChanged to refresh.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InnerMailAdapter extends BaseAdapter {

	/**
	 * The caller's list itself, read by getCount and getView on every call.
	 */
	private List<Map<String, String>> items = null;
	private Context context;
	private LayoutInflater inflater;

	public InnerMailAdapter(Context ct, List<Map<String, String>> list) {
		
		context = ct;
		inflater = LayoutInflater.from(context);
		items = list;
		
	}

	/**
	 * 当前页面渲染的所有Item
	 */
	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHold = null;
		
		// A null convertView means no row is free for reuse, so a new layout and holder are built;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			
			// 生成动态对象并加载Item的布局
			convertView = inflater.inflate(R.layout.item_more_inner_mail, null);

			viewHold = new ViewHolder();
			viewHold.titleText = (TextView) convertView.findViewById(R.id.title_txt);
			viewHold.timeText = (TextView) convertView.findViewById(R.id.time_txt);
			// Limits the title to half of the first value returned by getScreenSize.
			viewHold.titleText.setMaxWidth(AppInfoUtil.getScreenSize()[0] / 2);

			convertView.setTag(viewHold);
		}
		else
		{
			viewHold = (ViewHolder)convertView.getTag();
		}
		
		Map<String, String> map = items.get(position);
		
		if(map.containsKey("title"))
		{
			viewHold.titleText.setText(map.get("title"));
			
			// Boolean.parseBoolean gives true only for "true" in any letter case, so any other
			// value gives black. Without an isread entry the colour stays as the reused row had
			// it.
			if(map.containsKey("isread") && map.get("isread") != null)
			{
				boolean isread = Boolean.parseBoolean(map.get("isread"));
				
				if(isread)
				{
					viewHold.titleText.setTextColor(context.getResources().getColor(R.color.gray1));
				}
				else
				{
					viewHold.titleText.setTextColor(context.getResources().getColor(R.color.black));
				}
				
			}
		}
		
		
		if(map.containsKey("sendtime"))
		{
			String time = map.get("sendtime");
			try
			{
				// Parsing and then formatting with the same pattern keeps only the leading
				// year-month-day part, because parse ignores any text after it. If parsing throws,
				// the raw string is shown.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date = dateFormat.parse(time);
				time = dateFormat.format(date);
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			viewHold.timeText.setText(time);
		}

		return convertView;
	}
	
	/**
	 * Holds a row's two text views so that reused rows skip findViewById.
	 */
	private class ViewHolder{
		TextView titleText;
		TextView timeText;
	}

}
