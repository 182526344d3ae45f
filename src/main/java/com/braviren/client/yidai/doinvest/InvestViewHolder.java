/*
 * Drives the direct-investment form shown by InvestActivity. initViews inflates the layout, keeps
 * the content hidden, and makes the activity the listener for clicks, the agreement checkbox and
 * the plus/minus copies control. showInvestInfo then reveals the content and fills in the loan
 * figures and starting copy count. The activity reads the chosen copies, pay password and buy-all
 * flag back through getters. showInvestInfo and setTotalCost both end in updateInvestButton, which
 * enables the invest button only while the agreement is checked and at least one copy is chosen.
 */
package com.braviren.client.yidai.doinvest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.input.InputView;
import com.braviren.client.yidai.ui.plusminusview.PlusMinusView;

public class InvestViewHolder extends BaseViewHolder {

	/**
	 * Shortest pay password isPwdLengthEnough accepts: 6 characters pass, 5 do not.
	 */
	private final static int MIN_PWD_LENGTH = 6;

	private InvestActivity activity = null;

	// view
	private NavigationBar navigationBar = null;
	private View navRightView = null;
	private View contentRoot = null;
	private TextView loanNameView = null;
	private Button detailButton = null;
	private TextView availableNumView = null;
	private TextView perNumView = null;
	private TextView totalCostView = null;
	private TextView leftMoneyView = null;
	private TextView gotoChargeView = null;
	private PlusMinusView copiesView = null;

	private InputView payPwdInput = null;

	// 全部购买的checkbox
	private CheckBox leftCheckBox = null;
	// 同意协议的checkbox
	private CheckBox agreementCheckBox = null;
	// 同意粉饰了关键字的textview
	private TextView agreementTextView = null;
	// 可投份数
	private TextView canInvestView = null;
	// 每人限购份数
	private TextView perNumLimitView = null;

	private Button investButton = null;

	private ScrollView scrollView = null;
	private View placeholderView = null;

	public InvestViewHolder(InvestActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * Takes focus off the pay-password field and hides its keyboard when the holder is released.
	 */
	@Override
	protected void release() {
		if (payPwdInput != null) {
			payPwdInput.clearFocus();
			payPwdInput.dismissKeyboard();
		}
	}

	public void showInvestInfo(String loanName, String canInvestNum,
			double perNum, int copies, double totalCost, String leftMoney,
			int minCopies, int perNumLimit) {
		// Content stays INVISIBLE from initViews until data first arrives here, so the empty form
		// is never shown.
		contentRoot.setVisibility(View.VISIBLE);
		loanNameView.setText(loanName);
		availableNumView.setText(canInvestNum + "元");
		perNumView.setText(FormatUtils.formatMoney(perNum, true));
		totalCostView.setText(FormatUtils.formatMoney(totalCost, true));
		leftMoneyView.setText(leftMoney);

		// 剩余可投的金额
		if (leftMoney != null) {
			Double leftMoneyDouble = null;
			// Only a value containing 元 is parsed; the parse drops the last character, assuming it
			// is 元, and removes commas, so 1,500.00元 gives 1500.0, while any exception leaves
			// leftMoneyDouble null.
			if (leftMoney.indexOf("元") >= 0) {
				try {
					leftMoneyDouble = Double.parseDouble(leftMoney.substring(0,
							leftMoney.length() - 1).replaceAll(",", ""));
				} catch (Exception e) {

				}
			}
			// 投资金额小于剩余可投金额时使用传入份数，否则取1份
			if (leftMoneyDouble != null && copies * perNum < leftMoneyDouble) {
				// Example: 3 copies at perNum 500 cost 1500, which is under 2000, so 3 is kept;
				// against 1500 or 1000 it falls back to 1. A missing 元 or a failed parse also
				// gives 1, while a null leftMoney keeps the passed copies.
				copiesView.setValue(copies);
			} else {
				copiesView.setValue(1);
			}
		} else {
			copiesView.setValue(copies);
		}

		// e.g. a minCopies of 100 shows as (100份起投).
		canInvestView.setText("(" + minCopies + "份起投)");
		// The limit row is hidden with GONE when perNumLimit is 0 or less, and no branch here
		// shows it again on a later call.
		if (perNumLimit > 0) {
			perNumLimitView.setText(perNumLimit + "份");
		} else {
			// 如果不大于0，则表示不限购
			activity.findViewById(R.id.invest_per_num_limit_layout)
					.setVisibility(View.GONE);
		}
		// Runs last so the button reflects the copies value just set and the current agreement
		// state.
		updateInvestButton();
	}

	private void initViews() {
		activity.setContentView(R.layout.activity_doinvest);

		navigationBar = (NavigationBar) activity.findViewById(R.id.invest_navi);
		navigationBar.setTitle(R.string.invest_goto_invest);
		navRightView = navigationBar.addBackButton();

		contentRoot = activity.findViewById(R.id.content_root);
		// INVISIBLE rather than GONE keeps the content's layout space until showInvestInfo reveals
		// it.
		contentRoot.setVisibility(View.INVISIBLE);

		detailButton = navigationBar.addRightButton();
		detailButton.setText(AppInfoUtil
				.getStringResource(R.string.invest_gotodetail));
		navRightView.setOnClickListener(activity);
		detailButton.setOnClickListener(activity);

		loanNameView = (TextView) activity.findViewById(R.id.invest_loanname);
		availableNumView = (TextView) activity
				.findViewById(R.id.invest_avaiable_num_value);
		perNumView = (TextView) activity.findViewById(R.id.invest_per_num_value);
		totalCostView = (TextView) activity
				.findViewById(R.id.invest_totalcost_value);
		leftMoneyView = (TextView) activity
				.findViewById(R.id.invest_leftmoney_value);
		copiesView = (PlusMinusView) activity
				.findViewById(R.id.invest_my_copies_value);
		gotoChargeView = (TextView) activity.findViewById(R.id.goto_charge);
		canInvestView = (TextView) activity.findViewById(R.id.can_invest_value);
		gotoChargeView.setOnClickListener(activity);
		copiesView.setOnPlusOrMinus(activity);
		
		leftCheckBox = (CheckBox) activity
				.findViewById(R.id.invest_check_left);
		agreementCheckBox = (CheckBox) activity
				.findViewById(R.id.invest_check_agreement);
		agreementTextView = (TextView) activity
				.findViewById(R.id.invest_agreement_txt);
		perNumLimitView = (TextView) activity
				.findViewById(R.id.invest_per_num_limit_value);
		agreementCheckBox.setOnCheckedChangeListener(activity);
		agreementTextView.setOnClickListener(activity);

		investButton = (Button) activity.findViewById(R.id.invest_go);
		investButton.setEnabled(false);
		investButton.setOnClickListener(activity);

		payPwdInput = (InputView) activity.findViewById(R.id.invest_paypwd);

		scrollView = (ScrollView) activity.findViewById(R.id.invest_scroll);
		placeholderView = activity
				.findViewById(R.id.invest_placeholdkeyboard);

		payPwdInput.setScrollViewAndPlaceholdKeyboard(scrollView,
				placeholderView);
	}

	/**
	 * Updates only the displayed total, which the caller computes, then re-evaluates the invest
	 * button.
	 */
	void setTotalCost(double totalCost) {
		totalCostView.setText(FormatUtils.formatMoney(totalCost, true));
		updateInvestButton();
	}

	String getPayPassword() {
		return payPwdInput.getStringText();
	}

	int getCopies() {
		return copiesView.getValue();
	}

	/**
	 * Encodes the buy-all checkbox as 1 when checked and 0 otherwise.
	 */
	int getLeftCheckedFlag() {
		if(leftCheckBox.isChecked()){
			return 1;
		}
		return 0;
	}

	View getAgreementCheckBox() {
		return agreementCheckBox;
	}

	View getAgreementTextView() {
		return agreementTextView;
	}

	View getNavRightView() {
		return navRightView;
	}

	View getInvestButton() {
		return investButton;
	}

	View getGotoChargeView() {
		return gotoChargeView;
	}

	View getDetailButton() {
		return detailButton;
	}

	/**
	 * Both conditions must hold: agreement checked with 0 copies stays disabled, as do 2 copies
	 * without the agreement.
	 */
	void updateInvestButton() {
		if (agreementCheckBox.isChecked() && getCopies() > 0) {
			investButton.setEnabled(true);
		} else {
			investButton.setEnabled(false);
		}
	}

	boolean isPayPwdEmpty() {
		return AppInfoUtil.isEmptyOrNull(payPwdInput.getStringText());
	}

	boolean isPwdLengthEnough() {
		return payPwdInput.getTextLength() >= MIN_PWD_LENGTH;
	}

	/**
	 * Replaces the balance text with the cash value from LoginManager, adding 元 when it lacks one,
	 * so 300.00 shows as 300.00元, the 元-terminated form showInvestInfo parses; a null balance is
	 * set as is.
	 */
	public void refreshBalance() {
		if (leftMoneyView != null) {
			String balance = LoginManager.getInstance().getCash();
			if (balance != null && balance.indexOf("元") == -1) {
				balance += "元";
			}
			leftMoneyView.setText(balance);
		}
	}
}
