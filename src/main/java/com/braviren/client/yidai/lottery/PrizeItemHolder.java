/*
 * Inflates one prize row and keeps its four text views, so a recycled row can be refilled without
 * new lookups. The holder stores itself as the row's tag, which is how PrizeAdapter finds it
 * again. bind then writes the index string and three fields from a LotteryResult.
 */
package com.braviren.client.yidai.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LotteryResult;

/**
 * 
 * item holder
 *
 */

public class PrizeItemHolder {

	private View itemView = null;

	private TextView indexText = null;
	private TextView resultText = null;
	private TextView scoreText = null;
	private TextView amountText = null;

	public PrizeItemHolder(LayoutInflater inflater) {
		// With a null root, the row's layout params are not resolved against a parent at inflate
		// time.
		itemView = inflater.inflate(
				R.layout.itemview_prize_item, null);
		indexText = (TextView) itemView.findViewById(R.id.yaojiang_xuhao);
		resultText = (TextView) itemView.findViewById(R.id.yaojiang_jieguo);
		scoreText = (TextView) itemView.findViewById(R.id.yaojiang_fenshu);
		amountText = (TextView) itemView.findViewById(R.id.yaojiang_jine);
		// PrizeAdapter.getView depends on this tag to reuse the holder for a recycled row.
		itemView.setTag(this);
	}

	/**
	 * prize must be non-null, since its fields are read directly.
	 */
	public void bind(String index, LotteryResult prize) {
		indexText.setText(index);
		resultText.setText(prize.lotteryResult);
		scoreText.setText(String.valueOf(prize.countNum));
		amountText.setText(prize.corrAmount);
	}

	public View getItemView() {
		return itemView;
	}

}
