/*
 * Backs the prize record list with an in-memory list that grows only through addPrizes and empties
 * only through clearPrizes. Each row is drawn by a PrizeItemHolder and numbered from one. A
 * recycled row is reused by taking the holder back out of the view's tag.
 */
package com.braviren.client.yidai.lottery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braviren.client.yidai.loan.LotteryResult;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends BaseAdapter {

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<LotteryResult> prizes = new ArrayList<LotteryResult>();

	public PrizeAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Appends instead of replacing, so a fresh first page needs clearPrizes first or the old rows
	 * stay above the new ones. A null list adds nothing but still triggers a redraw.
	 */
	public void addPrizes(List<LotteryResult> prizes) {
		if (prizes != null) {
			this.prizes.addAll(prizes);
		}
		notifyDataSetChanged();
	}
	
	public void clearPrizes() {
		this.prizes.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.prizes == null ? 0 : this.prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return getPrize(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeItemHolder holder = null;
		// A new holder is made only when there is no recycled view; otherwise the holder that
		// PrizeItemHolder stored in the tag is reused.
		if (convertView == null) {
			holder = new PrizeItemHolder(inflater);
		} else {
			if (convertView.getTag() != null
					&& convertView.getTag() instanceof PrizeItemHolder) {
				holder = (PrizeItemHolder) convertView.getTag();
			} else {
				return null;
			}
		}

		// Row numbers start at one: position 0 shows "1" and position 4 shows "5".
		holder.bind(String.valueOf(position+1), getPrize(position));
		return holder.getItemView();
	}
	
	/**
	 * A position outside the list throws from List.get.
	 */
	public LotteryResult getPrize(int position) {
		return this.prizes == null ? null : this.prizes.get(position);
	}

}
