/*
 * Fills the loan information tab from a LoanDetail: rate, term, total, repay mode, minimum and
 * maximum investment, interest dates and three optional notice groups. For loans in status 300, it
 * compares the loan's current, open and end times. It then runs an InvestCountdownTimer toward
 * opening or toward the end of sales, or hides the countdown. The timer writes into the
 * package-visible countdownView, and startCountdown and hideCountdown keep at most one timer
 * alive. initViews, called from the constructor, must run before bindLoan.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;

/** 项目信息Tab */
public class LoanInfoView implements LoanDetailView {
    private Context context = null;
    private View rootView = null;
    
    private TextView annualRateView = null;
    private TextView termView = null;
    private TextView totalView = null;
    private TextView feeStartView = null;
    private TextView feeLimitView = null;
    private TextView repayModeView = null;
    /**
     * Package-visible so InvestCountdownTimer can rewrite it on each tick.
     */
    TextView countdownView = null;
    private TextView countdownPrefixView = null;
    /**
     * Holds at most one timer: startCountdown replaces it, and hideCountdown cancels it and clears
     * the field.
     */
    private InvestCountdownTimer countdownTimer = null;
    private TextView startDateView = null;
    private TextView endDateView = null;
    private View countdownLayout = null;
    private View startDateLayout = null;
    private View endDateLayout = null;

    /**
     * The vip, prize and transfer groups each span three row views that are shown or hidden
     * together.
     */
    private TextView vipView = null;
    private TextView vipHintView = null;
    private View vipRow1 = null;
    private View vipRow2 = null;
    private View vipRow3 = null;
    private TextView prizeView = null;
    private View prizeRow1 = null;
    private View prizeRow2 = null;
    private View prizeRow3 = null;
    private TextView transferView = null;
    private View transferRow1 = null;
    private View transferRow2 = null;
    private View transferRow3 = null;
    
	/** 构造方法 */
	public LoanInfoView(Context context) {
		this.context = context;
		initViews();
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public void bindLoan(LoanDetail loan) {
		annualRateView.setText(FormatUtils.formatAmount(
				loan.annualInterestRate.doubleValue(), true));
		termView.setText(FormatUtils.formatTerm(loan.termCount, loan.termUnit,
				true));
		totalView.setText(loan.amountShow);

		// Only repayWay 2 changes the text; any other value keeps whatever text the layout sets.
		if (loan.repayWay == 2) {
			repayModeView.setText(context.getString(R.string.loan_way_2));
		}

		// Only status 300 can show a countdown. All three times come from the loan itself, with
		// loan.currentTime as the reference rather than the device clock.
		if (loan.status == 300) {
			long currentTime = FormatUtils.parseTimeMillis(loan.currentTime);
			long startTime = FormatUtils.parseTimeMillis(loan.openTime);
			long endTime = FormatUtils.parseTimeMillis(loan.openEndTime);
			// With current 1000, open 5000 and end 9000 ms, the prefix is the to-start string and
			// the countdown runs 4000 ms. With current 6000, it counts 3000 ms to the end. A
			// current time exactly equal to the open or end time falls through to hideCountdown.
			if (currentTime < startTime) {
				countdownPrefixView
						.setText(R.string.loandetail_info_lefttime_tostart);
				startCountdown(startTime, currentTime);
			} else if (currentTime > endTime) {
				hideCountdown();
			} else if (currentTime > startTime && currentTime < endTime) {
				countdownPrefixView
						.setText(R.string.loandetail_info_lefttime_toinvest);
				startCountdown(endTime, currentTime);
			} else {
				hideCountdown();
			}
		} else {
			hideCountdown();
		}

		// The minimum investment is minInvestorNum times the minimum unit; for example, 2 * 100 =
		// 200.
		feeStartView
				.setText(FormatUtils.formatAmount(loan.minInvestorNum
						* loan.getMinInvestUnit() , 0, true));

		// A non-positive product, including a limitation of 0, shows a fixed string instead of an
		// amount.
		if (loan.shareBuyLimitation * loan.getMinInvestUnit()  > 0.0) {
			feeLimitView
					.setText(FormatUtils.formatMoney(
							loan.shareBuyLimitation * loan.getMinInvestUnit() , true));
		} else {
			feeLimitView.setText(R.string.loandetail_info_xiantou_no);
		}

		startDateView.setText(loan.borrowBearingStartDate2);
		endDateView.setText(loan.borrowBearingEndDate2);

		// Each group sets visibility in both branches, so binding a different loan later shows or
		// hides the rows to match it.
		if (AppInfoUtil.isEmptyOrNull(loan.entCodeName)) {
			vipRow1.setVisibility(View.GONE);
			vipRow2.setVisibility(View.GONE);
			vipRow3.setVisibility(View.GONE);
		} else {
			vipRow1.setVisibility(View.VISIBLE);
			vipRow2.setVisibility(View.VISIBLE);
			vipRow3.setVisibility(View.VISIBLE);
			vipView.setText(loan.entCodeName);
			// The hint is written whenever the name is present, even if the tip itself is empty or
			// null.
			vipHintView.setText(loan.entCodeTip);
		}
		if (AppInfoUtil.isEmptyOrNull(loan.prizeTips)) {
			prizeRow1.setVisibility(View.GONE);
			prizeRow2.setVisibility(View.GONE);
			prizeRow3.setVisibility(View.GONE);
		} else {
			prizeRow1.setVisibility(View.VISIBLE);
			prizeRow2.setVisibility(View.VISIBLE);
			prizeRow3.setVisibility(View.VISIBLE);
			prizeView.setText(loan.prizeTips);
			prizeView.setText(loan.prizeTips);
		}
		if (AppInfoUtil.isEmptyOrNull(loan.transferTip)) {
			transferRow1.setVisibility(View.GONE);
			transferRow2.setVisibility(View.GONE);
			transferRow3.setVisibility(View.GONE);
		} else {
			transferRow1.setVisibility(View.VISIBLE);
			transferRow2.setVisibility(View.VISIBLE);
			transferRow3.setVisibility(View.VISIBLE);

			transferView.setText(loan.transferTip);
		}
	}

	/** 启动计时器 */
	private void startCountdown(long time, long curTime) {
		// c is the gap between the target time and loan.currentTime; for example, target 9000 and
		// current 6000 give 3000 ms.
		long c = time - curTime;
		countdownView.setText(FormatUtils.formatCountdown(c));
		countdownLayout.setVisibility(View.VISIBLE);
		// While the countdown shows, both date rows get transparent backgrounds; hideCountdown
		// instead gives the end date row bg_item.
		startDateLayout.setBackgroundResource(R.color.transparent);
		endDateLayout.setBackgroundResource(R.color.transparent);
		// Any earlier timer is cancelled, then a new one is created and started.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// The new timer ticks every 1000 ms for c milliseconds and writes back into countdownView.
		countdownTimer = new InvestCountdownTimer(this, c, 1000);
		countdownTimer.start();
	}

	/** 隐藏计时器，显示销售期 */
	private void hideCountdown() {
		// Cancelling stops the timer from writing into countdownView after its layout is hidden.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownLayout.setVisibility(View.GONE);
		startDateLayout.setBackgroundResource(R.color.transparent);
		endDateLayout.setBackgroundResource(R.color.bg_item);
	}

	private void initViews() {
		// Inflated with no parent view; whatever host adds getRootView supplies the container.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.tabitem_loaninfo, null);
		annualRateView = (TextView) rootView
				.findViewById(R.id.loandetail_info_ninahua);
		termView = (TextView) rootView.findViewById(R.id.loandetail_info_qixian);
		totalView = (TextView) rootView.findViewById(R.id.loandetail_info_total);
		feeStartView = (TextView) rootView
				.findViewById(R.id.loandetail_info_qitou);
		feeLimitView = (TextView) rootView
				.findViewById(R.id.loandetail_info_xiantou);
		repayModeView = (TextView) rootView
				.findViewById(R.id.loandetail_info_huankuanfangshi);
		countdownView = (TextView) rootView
				.findViewById(R.id.loandetail_info_lefttime);
		countdownPrefixView = (TextView) rootView
				.findViewById(R.id.loandetail_info_lefttime_prefix);
		startDateView = (TextView) rootView
				.findViewById(R.id.loandetail_info_startxi);
		endDateView = (TextView) rootView
				.findViewById(R.id.loandetail_info_endxi);
		countdownLayout = rootView
				.findViewById(R.id.loandetail_info_lefttime_layout);
		startDateLayout = rootView
				.findViewById(R.id.loandetail_info_startxi_layout);
		endDateLayout = rootView
				.findViewById(R.id.loandetail_info_endxi_layout);

		vipView = (TextView) rootView.findViewById(R.id.loandetail_info_vip);
		vipHintView = (TextView) rootView
				.findViewById(R.id.loandetail_info_vip_hint);
		vipRow1 = rootView
				.findViewById(R.id.loandetail_info_vip_row1);
		vipRow2 = rootView
				.findViewById(R.id.loandetail_info_vip_row2);
		vipRow3 = rootView
				.findViewById(R.id.loandetail_info_vip_row3);

		prizeView = (TextView) rootView.findViewById(R.id.loandetail_info_prize);
		prizeRow1 = rootView
				.findViewById(R.id.loandetail_info_prize_row1);
		prizeRow2 = rootView
				.findViewById(R.id.loandetail_info_prize_row2);
		prizeRow3 = rootView
				.findViewById(R.id.loandetail_info_prize_row3);

		transferView = (TextView) rootView.findViewById(R.id.loandetail_info_transfer);
		transferRow1 = rootView
				.findViewById(R.id.loandetail_info_transfer_row1);
		transferRow2 = rootView
				.findViewById(R.id.loandetail_info_transfer_row2);
		transferRow3 = rootView
				.findViewById(R.id.loandetail_info_transfer_row3);
	}

}
