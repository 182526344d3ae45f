/*
 * Fills the prize detail screen from one LotteryResult. The constructor inflates the layout, sets
 * a literal title and sends back-button clicks to the activity. showPrizeInfo then copies the
 * result's fields into the cached text views. The view keeps nothing between calls, so a second
 * call simply overwrites every field.
 */
package com.braviren.client.yidai.lottery;

import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LotteryResult;
import com.braviren.client.yidai.navigationbar.NavigationBar;

/**
 * 
 * 奖项详情视图
 * 
 */
public class PrizeInfoView extends BaseViewHolder {

	private PrizeInfoActivity activity = null;
	private NavigationBar navBar = null;
	private View backButton = null;

	private TextView projectText = null;

	private TextView unitText = null;
	private TextView endTimeText = null;

	private TextView resultMText = null;
	private TextView jineMText = null;

	private TextView origAnnualRateText = null;
	private TextView jiaxiAnnualRateText = null;
	private TextView jiaxiAfterAnnualRateText = null;

	private TextView jiaxiExtraText = null;

	public PrizeInfoView(PrizeInfoActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * lotteryResult must be non-null because its fields are read directly. Every text view is
	 * written on each call, so nothing from an earlier result stays on screen. String.valueOf
	 * turns an int 100 into "100" before display.
	 */
	public void showPrizeInfo(LotteryResult lotteryResult) {
		this.projectText.setText(lotteryResult.loanTitle);
		this.unitText.setText(String.valueOf(lotteryResult.minInvestUnit));
		this.endTimeText.setText(lotteryResult.lotteryEndTime);
		this.resultMText.setText(lotteryResult.lotteryResult);
		this.jineMText.setText(String.valueOf(lotteryResult.corrAmount));

		// The original, added and resulting rates are shown exactly as the result supplies them;
		// nothing here computes one from the others.
		this.origAnnualRateText.setText(lotteryResult.origInterestRate);
		this.jiaxiAnnualRateText.setText(lotteryResult.prizeInterestRate);
		this.jiaxiAfterAnnualRateText
				.setText(lotteryResult.resultInterestRate);

		this.jiaxiExtraText.setText(lotteryResult.prizeInterestAmount);

	}

	private void initViews() {
		// The content view has to be set before the lookups that follow, or they find nothing.
		activity.setContentView(R.layout.activity_prize_info);
		this.navBar = (NavigationBar) activity.findViewById(R.id.navi);
		this.navBar.setTitle("详情");
		this.backButton = this.navBar.addBackButton();
		this.backButton.setOnClickListener(activity);

		this.projectText = (TextView) activity.findViewById(R.id.yaojiang_project);

		this.unitText = (TextView) activity.findViewById(R.id.yaojiang_danwei);
		this.endTimeText = (TextView) activity
				.findViewById(R.id.yaojiang_yaojiangendtime);
		this.resultMText = (TextView) activity
				.findViewById(R.id.yaojiang_result_m);
		this.jineMText = (TextView) activity
				.findViewById(R.id.yaojiang_jine_m);
		this.origAnnualRateText = (TextView) activity
				.findViewById(R.id.yaojiang_orig_nianhua);
		this.jiaxiAnnualRateText = (TextView) activity
				.findViewById(R.id.yaojiang_jiaxi_nianhua);
		this.jiaxiAfterAnnualRateText = (TextView) activity
				.findViewById(R.id.yaojiang_jiaxihou_nianhua);

		this.jiaxiExtraText = (TextView) activity
				.findViewById(R.id.yaojiang_jiaxi_extra);

	}

	@Override
	protected void release() {
	}

	public View getBackButton() {
		return this.backButton;
	}

}
