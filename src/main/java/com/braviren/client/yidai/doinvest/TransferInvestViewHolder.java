/*
 * Builds and fills the transfer-purchase form for TransferInvestActivity. initViews inflates the
 * layout, makes the activity the listener for the navigation buttons, the agreement checkbox and
 * text, and the invest button, and ties the password field to the scroll view. showTransferInfo
 * then fills the loan fields from a LoanSummary. The activity reads the password and clicked views
 * back through getters and calls updateInvestButton when the agreement changes.
 */
package com.braviren.client.yidai.doinvest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LoanSummary;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.input.InputView;

public class TransferInvestViewHolder extends BaseViewHolder {

	/**
	 * isPwdLengthEnough accepts 6 or more characters, so an empty field also fails.
	 */
	private final static int MIN_PWD_LENGTH = 6;

	private TransferInvestActivity activity = null;

	// view
	private NavigationBar navigationBar = null;
	private View navRightView = null;
	
	private TextView loanNameView = null;
	private Button detailButton = null;
	private TextView worthView = null;
	private TextView rateView = null;
	private TextView daysView = null;
	private TextView amountView = null;
	private CheckBox agreeCheckBox = null;
	private TextView agreeTextView = null;
	
	private InputView payPwdInput = null;
	private Button investButton = null;

	private ScrollView scrollView = null;
	private View placeholderView = null;

	public TransferInvestViewHolder(TransferInvestActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	@Override
	protected void release() {
		if (payPwdInput != null) {
			payPwdInput.clearFocus();
			payPwdInput.dismissKeyboard();
		}
	}

	public void showTransferInfo(LoanSummary trans) {
		loanNameView.setText(trans.title);
		worthView.setText(trans.worthShow);
		rateView.setText(FormatUtils.formatPercent(
				FormatUtils.toDouble(trans.realRate), true));
		daysView.setText(FormatUtils.formatNumber(trans.leftDays, 1, false));
		// The amount shown is the loan amount plus the buyer charge, e.g. 1000 plus 5 gives 1005.
		double amount = trans.getAmountValue() + FormatUtils.toDouble(trans.buyerCharge);
		amountView.setText(FormatUtils.formatMoney(amount, false));
		// Runs last so the button state matches the agreement checkbox right after the data is
		// shown.
		updateInvestButton();
	}

	private void initViews() {
		// Set first, because every findViewById below searches this layout.
		activity.setContentView(R.layout.activity_dotransferinvest);

		navigationBar = (NavigationBar) activity.findViewById(R.id.invest_navi);
		navigationBar.setTitle(R.string.invest_goto_invest);
		navRightView = navigationBar.addBackButton();
		detailButton = navigationBar.addRightButton();
		detailButton.setText(AppInfoUtil
				.getStringResource(R.string.invest_gotodetail));
		navRightView.setOnClickListener(activity);
		detailButton.setOnClickListener(activity);

		loanNameView = (TextView) activity.findViewById(R.id.invest_loanname);
		worthView = (TextView) activity.findViewById(R.id.buy_transfer_worth);
		rateView = (TextView) activity.findViewById(R.id.buy_transfer_rate);
		daysView = (TextView) activity.findViewById(R.id.buy_transfer_days);
		amountView = (TextView) activity.findViewById(R.id.buy_transfer_amount);
		
		agreeCheckBox = (CheckBox) activity.findViewById(R.id.buy_transfer_check);
		agreeTextView = (TextView) activity.findViewById(R.id.buy_transfer_agree_1);
		agreeCheckBox.setOnCheckedChangeListener(activity);
		agreeTextView.setOnClickListener(activity);

		investButton = (Button) activity.findViewById(R.id.invest_go);
		// Starts disabled until the agreement checkbox is checked.
		investButton.setEnabled(false);
		investButton.setOnClickListener(activity);

		payPwdInput = (InputView) activity.findViewById(R.id.invest_paypwd);

		scrollView = (ScrollView) activity.findViewById(R.id.invest_scroll);
		placeholderView = activity
				.findViewById(R.id.invest_placeholdkeyboard);

		// Called after both lookups so the input gets the scroll view and keyboard placeholder
		// from this layout.
		payPwdInput.setScrollViewAndPlaceholdKeyboard(scrollView,
				placeholderView);
	}

	String getPayPassword() {
		return payPwdInput.getStringText();
	}

	View getAgreeCheckBox() {
		return agreeCheckBox;
	}

	View getAgreeTextView() {
		return agreeTextView;
	}

	View getNavRightView() {
		return navRightView;
	}

	View getInvestButton() {
		return investButton;
	}
	
	View getDetailButton() {
		return detailButton;
	}

	/**
	 * Depends only on the agreement checkbox; unlike InvestViewHolder, there is no copy count to
	 * check.
	 */
	void updateInvestButton() {
		if (agreeCheckBox.isChecked()) {
			investButton.setEnabled(true);
		} else {
			investButton.setEnabled(false);
		}
	}

	boolean isPwdLengthEnough() {
		return payPwdInput.getTextLength() >= MIN_PWD_LENGTH;
	}
}
