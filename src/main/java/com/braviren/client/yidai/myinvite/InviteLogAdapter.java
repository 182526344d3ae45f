/*
 * Adapts a list of invite records, each a map of strings, to rows showing a nickname and an invite
 * time. It keeps the caller's list by reference, so rows change only when the owner mutates that
 * list and calls notifyDataSetChanged. Each row reuses its inflated view and a tagged ViewHolder.
 */
package com.braviren.client.yidai.myinvite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.List;
import java.util.Map;

/**
 * 邀请记录列表
 */
public class InviteLogAdapter extends BaseAdapter {

  private Context context;
  private List<Map<String, String>> items = null;
  private LayoutInflater inflater;

  public InviteLogAdapter(Context context, List<Map<String, String>> records) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    // No copy is made; the activity's list and this field are the same object.
    items = records;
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
    // The position doubles as the item id.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_myinvite_log, null);
      viewHolder = new ViewHolder();
      viewHolder.titleText =
          (TextView) convertView.findViewById(R.id.title_txt);
      viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_txt);
      // Caps the nickname at half the screen width, for example 540 on a screen width of 1080.
      viewHolder.titleText.setMaxWidth(AppInfoUtil.getScreenSize()[0] / 2);
      // The holder is stored as the view's tag, so a recycled view skips the findViewById calls
      // above.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    Map<String, String> item = items.get(position);
    // If a key is missing, the text view is cleared, so a recycled row shows nothing from
    // another record.
    if (item.containsKey("nickName"))// 昵称
      viewHolder.titleText.setText(item.get("nickName"));
    else
      viewHolder.titleText.setText("");
    if (item.containsKey("time")) {// 邀请时间
      String time = item.get("time");
      viewHolder.timeText.setText(time);
    } else {
      viewHolder.timeText.setText("");
    }

    return convertView;
  }

  /**
   * Caches the two text views of one row.
   */
  private class ViewHolder {
    TextView titleText;
    TextView timeText;
  }

}
