/*
 * Owns the lottery detail layout. It sets that layout on the activity, looks up each view, and
 * wires the activity as the listener for clicks and root touches. It also fills the text fields
 * from a LotteryIntentData. The activity compares a clicked view against the getters to tell the
 * buttons apart, and reads the draw mode from the radio button. The navigation bar starts
 * invisible and flips on each root touch.
 */
package com.braviren.client.yidai.lottery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LotteryIntentData;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class LotteryInfoViewHolder extends BaseViewHolder {
	private LotteryInfoActivity activity = null;
	private View rootView = null;
	private NavigationBar navigationBar = null;
	private View navBackButton = null;
	private TextView projectText = null;
	private TextView timesText = null;
	private TextView leftTimesText = null;
	private RadioButton timeRadio = null;
	private TextView endTimeText = null;
	private TextView ruleText = null;
	private ImageButton drawButton = null;
	private ImageButton recordButton = null;

	public LotteryInfoViewHolder(LotteryInfoActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * Counts are shown as plain numbers. A status of 1 disables the draw button and any other
	 * status enables it, so binding again after a draw also sets the button state.
	 */
	public void bindLottery(LotteryIntentData lottery) {
		projectText.setText(lottery.loanTitle);
		timesText.setText(String.valueOf(lottery.lotteryUse));
		leftTimesText.setText(String.valueOf(lottery.lotteryCount));
		endTimeText.setText(lottery.endTime);

		if (lottery.status == 1) {
			this.drawButton.setEnabled(false);
		} else {
			this.drawButton.setEnabled(true);
		}
	}

	private void initViews() {
		// setContentView has to run before the findViewById calls below, or each lookup returns
		// null.
		activity.setContentView(R.layout.activity_lottery_info);
		rootView = activity.findViewById(R.id.root);
		rootView.setOnTouchListener(activity);

		navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		navigationBar.setSecondaryBackground();
		// Hidden at start; toggleNavigationBar shows it on the next root touch.
		navigationBar.setVisibility(View.INVISIBLE);
		navBackButton = navigationBar.addBackButton();
		navBackButton.setOnClickListener(activity);

		projectText = (TextView) activity.findViewById(R.id.yaojiang_project);
		timesText = (TextView) activity.findViewById(R.id.yaojiang_times);
		leftTimesText = (TextView) activity.findViewById(R.id.yaojiang_lefttimes);
		endTimeText = (TextView) activity.findViewById(R.id.yaojiang_endtime);
		timeRadio = (RadioButton) activity.findViewById(R.id.yaojiang_timeyao);
		ruleText = (TextView) activity.findViewById(R.id.huodong_xize);
		// The time mode is checked by default, so getSelectedTimeMode returns 0 until the user
		// picks the other option.
		timeRadio.setChecked(true);

		drawButton = (ImageButton) activity.findViewById(R.id.btn_yaojiang);
		recordButton = (ImageButton) activity.findViewById(R.id.btn_yaojiangrecord);

		drawButton.setOnClickListener(activity);
		recordButton.setOnClickListener(activity);
		ruleText.setOnClickListener(activity);
	}

	View getDrawButton() {
		return drawButton;
	}

	View getRecordButton() {
		return recordButton;
	}

	View getBackButton() {
		return navBackButton;
	}

	View getRuleView() {
		return ruleText;
	}

	int getSelectedTimeMode() {
		return timeRadio.isChecked() ? 0 : 1;
	}

	void toggleNavigationBar() {
		// INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
		if (navigationBar.getVisibility() == View.VISIBLE) {
			navigationBar.setVisibility(View.INVISIBLE);
		} else {
			navigationBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void release() {

	}

}
