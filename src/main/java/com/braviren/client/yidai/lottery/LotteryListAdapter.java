/*
 * Adapter behind the lottery list. It holds LotteryIntentData rows in an in-memory list and builds
 * each row through LotteryItemViewHolder, reusing the holder stored in a recycled view's tag.
 * setList appends rather than replaces, so a fresh first page needs clearList first. Both methods
 * that change the list notify it so the list redraws.
 */
package com.braviren.client.yidai.lottery;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.loan.LotteryIntentData;

import java.util.ArrayList;
import java.util.List;

public class LotteryListAdapter extends BaseAdapter {
	private Activity mActivity = null;
	private LayoutInflater mInflater = null;
	private List<LotteryIntentData> mList = new ArrayList<LotteryIntentData>();

	public void setList(List<LotteryIntentData> list) {
		if (list != null) {
			// Appends; a null list adds nothing but still notifies.
			mList.addAll(list);

		}
		notifyDataSetChanged();
	}

	public void clearList() {
		mList.clear();
		notifyDataSetChanged();
	}

	public LotteryListAdapter(Activity activity) {
		this.mActivity = activity;
		mInflater = LayoutInflater.from(this.mActivity);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public LotteryIntentData getItem(int position) {

		String string = getIItemData(String.valueOf(position));
		// getIItemData returns a string on every path, so this yields the element at position; a
		// position outside the list throws from List.get.
		return string != null && mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LotteryItemViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new LotteryItemViewHolder(mInflater);
		} else if (convertView.getTag() != null
				&& convertView.getTag() instanceof LotteryItemViewHolder) {
			viewHolder = (LotteryItemViewHolder) convertView.getTag();
		} else {
			return null;
		}
		Object object = getItem(position);
		viewHolder.bindItem((LotteryIntentData) object);
		return viewHolder.getRootView();
	}

	/**
	 * Builds a string from the hash code of the app's first signing signature followed by "item".
	 * sign stays 0 when there are no signatures or the lookup throws, and the key argument is not
	 * read.
	 */
	public static String getIItemData(String key) {
		Context context = PsydApplication.getAppContext();
		PackageManager pm = context.getPackageManager();
		int sign = 0;
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] ss = pi.signatures;
			if (ss != null && ss.length > 0) {
				sign = ss[0].hashCode();
			}
		} catch (Exception e) {
		}
		String str = sign + "";
		return str + "item";
	}
}
