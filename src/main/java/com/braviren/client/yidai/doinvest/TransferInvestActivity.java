/*
 * Runs the purchase of a transferred loan. onCreate reads a LoanSummary from the launching intent,
 * shows it through TransferInvestViewHolder and registers the buy and charge-query listeners,
 * which unRegistListener removes again. Tapping invest posts a BuyTransLoanRequest with the
 * transfer id and pay password, and the response comes back through TransferBuyListener to
 * handleBuyResponse. A not-enough-money answer offers a charge dialog whose OK posts a tagged
 * ChargeQueryRequest, answered in handlePayResult.
 */
package com.braviren.client.yidai.doinvest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.FromInvestIntent;
import com.braviren.client.yidai.intents.LoanInvestIntent;
import com.braviren.client.yidai.intents.TransferIntent;
import com.braviren.client.yidai.intents.TransferLauncher;
import com.braviren.client.yidai.request.BuyTransLoanRequest;
import com.braviren.client.yidai.request.BuyTransLoanResponse;
import com.braviren.client.yidai.request.ChargeQueryRequest;
import com.braviren.client.yidai.request.ChargeQueryResponse;
import com.braviren.client.yidai.loan.LoanSummary;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

/**
 * 购买转让标
 *
 */
public class TransferInvestActivity extends
		BaseActivity<TransferInvestViewHolder> implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Tags this screen's ChargeQueryRequest; TransferPayListener drops responses whose tag
	 * differs.
	 */
	public static final String TAG = "TransferInvestActivity";
	private static final int REQUEST_CHARGE = 101;
	private LoanSummary transferInfo = null;

	/**
	 * Static, so one opener serves every instance; register adds it to the bus, and
	 * unRegistListener leaves it in place.
	 */
	private static final EventHandler<ActivityLauncher> openListener = new TransferInvestOpener();
	private final EventHandler<BuyTransLoanResponse> buyListener = new TransferBuyListener(
			this);
	private final EventHandler<ChargeQueryResponse> payListener = new TransferPayListener(
			this);

	public static final void register() {
		EventBus.getInstance().register(openListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loan data is read from the launching intent, which is kept when the activity is recreated.
		if (transferInfo == null) {
			Intent intent = getIntent();
			if (intent != null) {
				transferInfo = LoanSummary.fromIntent(intent);
			}
		}

		// Created after transferInfo is read, because showTransferInfo reads its fields.
		mViewHolder = new TransferInvestViewHolder(this);
		mViewHolder.showTransferInfo(transferInfo);

		EventBus.getInstance().register(buyListener);
		if (!EventBus.getInstance().isRegistered(payListener)) {
			EventBus.getInstance().register(payListener);
		}
	}

	/**
	 * OK on the dialog opened with REQUEST_CHARGE shows loading and asks for charge data; the
	 * answer reaches handlePayResult only through the TAG match in TransferPayListener.
	 */
	@Override
	public void onOKClicked(int requestCode) {
		super.onOKClicked(requestCode);
		if (requestCode == REQUEST_CHARGE) {
			mViewHolder.showLoading();
			EventBus.getInstance().post(new ChargeQueryRequest(TAG));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mViewHolder.getNavRightView()) {
			onBackPressed();

		} else if (v == mViewHolder.getInvestButton()) {
			// A pay password shorter than 6 characters gets an alert instead of a request.
			if (mViewHolder.isPwdLengthEnough()) {
				mViewHolder.showLoading();
				EventBus.getInstance().post(
						new BuyTransLoanRequest(transferInfo.transId,
								mViewHolder.getPayPassword()));

			} else {
				alertCancelableMsg(R.string.invest_intputpwd_msg);
			}

		} else if (v == mViewHolder.getAgreeTextView()) {
			// The agreement text posts a TransferLauncher for this loan and transfer id.
			EventBus.getInstance().post(
					new TransferLauncher(this, transferInfo.loanId, true,
							transferInfo.transId, null, true));

		} else if (v == mViewHolder.getDetailButton()) {
			// The detail button posts a TransferIntent with the transfer id and closes this screen
			// without setting a result.
			TransferIntent intent = new TransferIntent(this,
					transferInfo.transId);
			EventBus.getInstance().post(intent);
			finishActivityAndNotSetResult();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == mViewHolder.getAgreeCheckBox()) {
			mViewHolder.updateInvestButton();
		}
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();

		EventBus.getInstance().unregister(buyListener);
		EventBus.getInstance().unregister(payListener);
	}

	/**
	 * Always dismisses loading first, then picks one of four outcomes: null, success, not enough
	 * money, or another failure.
	 */
	void handleBuyResponse(final BuyTransLoanResponse response) {
		mViewHolder.dismissLoading();
		if (response == null) {
			alertCancelableMsg(R.string.local_unknown);
			AnalyticsTracker.reportError(new ErrorMessage("购买转让标提交",
					"/transfer/buyTransLoan",
					"返回的DoTransferInvestHttpResponseMessage消息为空"));

		} else if (response.isSuccess()) {
			// Success posts a LoanInvestIntent with the title and amount, which
			// InvestSuccessOpener turns into InvestSuccessActivity, then this screen finishes.
			EventBus.getInstance().post(
					new LoanInvestIntent(this, transferInfo.title,
							transferInfo.getAmountValue()));
			finishActivityAndNotSetResult();

		} else if (response.isNoEnoughMoney()) {
			// The alert carries REQUEST_CHARGE, so its OK comes back to onOKClicked.
			mViewHolder.showCancelableAlert(
					getString(R.string.SERVER_VEST_NO_ENOUGH_MONEY),
					getString(R.string.chongzhi_goto), REQUEST_CHARGE);
		} else {
			alertCancelableMsg(response.getMessage());
			AnalyticsTracker.reportError(new ErrorMessage("购买转让标提交",
					"/transfer/buyTransLoan", response.getMessage()));
		}
	}

	/**
	 * Dismisses loading, then on success posts a FromInvestIntent carrying the charge value; a
	 * null or failed response only shows an alert.
	 */
	void handlePayResult(final ChargeQueryResponse response) {
		mViewHolder.dismissLoading();
		if (response == null) {
			alertCancelableMsg(R.string.local_unknown);
		} else if (response.isSuccess()) {
			EventBus.getInstance().post(
					new FromInvestIntent(this, response.getCharge(),
							true));
		} else {
			alertCancelableMsg(response.getMessage());
		}
	}
}
