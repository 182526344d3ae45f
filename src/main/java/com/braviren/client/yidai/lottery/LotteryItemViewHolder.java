/*
 * Inflates one lottery list row and fills it from a LotteryIntentData. The holder stores itself as
 * the row's tag, so LotteryListAdapter can get it back when the row is recycled.
 */
package com.braviren.client.yidai.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LotteryIntentData;

public class LotteryItemViewHolder {
	private View itemView = null;
	private TextView projectText = null;
	private TextView leftAndTotalText = null;
	private TextView endTimeText = null;

	public LotteryItemViewHolder(LayoutInflater inflater) {
		// With a null parent, layout attributes on the row's root element are not applied at
		// inflation.
		itemView = inflater.inflate(R.layout.itemview_lottery_item, null);
		projectText = (TextView) itemView.findViewById(R.id.yaojiang_list_project);
		leftAndTotalText = (TextView) itemView.findViewById(R.id.yaojiang_list_leftandtotal);
		endTimeText = (TextView) itemView.findViewById(R.id.yaojiang_list_endtime);
		itemView.setTag(this);
	}

	public void bindItem(LotteryIntentData lottery) {
		projectText.setText(lottery.loanTitle);
		// Shown as remaining over used: 3 left and 2 used gives "3/2".
		leftAndTotalText.setText(String.valueOf(lottery.lotteryCount) + "/"
				+ lottery.lotteryUse);
		endTimeText.setText(lottery.endTime);
	}
	
	public View getRootView() {
		return itemView;
	}
}
