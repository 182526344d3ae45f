/*
 * Drives the charge form. The constructor inflates the layout, attaches an AmountTextWatcher to
 * the amount field, and makes the activity the listener for clicks and for the agreement checkbox.
 * bind fills in the balance, bank card, limit tip and phone from a WithdrawInfo, and chooses
 * between the agreement view and the form. The activity reads the amount, code and pay password
 * through the getters, checks them with validate, and tracks the code-send state through canSend.
 * release clears focus and hides the pay password keyboard.
 */
package com.braviren.client.yidai.charge;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.WithdrawInfo;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.input.InputView;

public class ChargeViewHolder extends BaseViewHolder {
	/**
	 * 最短密码长度
	 */
    private static final int MIN_PASSWORD_LENGTH = 6;

	private ChargeActivity activity = null;

	private NavigationBar navigationBar = null;
	private View rightView = null;
	
	private TextView balanceText = null;
	private TextView bankNameText = null;
	private TextView bankNumText = null;
	private ImageView bankLogo = null;
	private TextView bankTipText = null;
	
	private EditText amountEdit = null;
	private TextView phoneText = null;
	private InputView payPasswordInput = null;
	private ScrollView scrollView = null;
	private View placeholderKeyboard = null;
	private Button sendButton = null;
	private EditText codeEdit = null;
	private Button okButton = null;

	private CheckBox agreeCheckBox = null;
	private View checkLayout = null;
	private View chargeLayout = null;
	private TextView protocolText = null;
	private TextView protocolText2 = null;
	
	/**
	 * 是否能发送验证码
	 */
	private boolean canSend = true;

	public ChargeViewHolder(ChargeActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * Expects a non-null WithdrawInfo. Each call fully resets the agreement and form visibility
	 * from it.
	 */
	public void bind(WithdrawInfo qt) {
		balanceText.setText(qt.getCash());
		bankNameText.setText(qt.getBankName());
		bankNumText.setText(qt.getCardNo());
		
		// Picks the tip text by which limits are positive: both, only the minimum, only the
		// maximum, or neither. E.g. a minimum of 100 with a maximum of 0 uses the minimum-only
		// string with the shown minimum.
		if (qt.getMinInterval() > 0 && qt.getMaxInterval() > 0) {
			String s = activity.getString(R.string.chongzhi_min_max_interval, qt.getMinIntervalShow(), qt.getMaxIntervalShow());
			bankTipText.setText(s);
		}
		else if (qt.getMinInterval() > 0) {
			String s = activity.getString(R.string.chongzhi_min_interval, qt.getMinIntervalShow());
			bankTipText.setText(s);
		}
		else if (qt.getMaxInterval() > 0) {
			String s = activity.getString(R.string.chongzhi_max_interval, qt.getMaxIntervalShow());
			bankTipText.setText(s);
		}
		else {
			bankTipText.setText(activity.getString(R.string.chongzhi_interval));
		}
		
		phoneText.setText(qt.getPhone());
		
		// A result of zero or less leaves the image view as the layout set it.
		int logo = BankBackground.getBankBackground(qt.getBankCode());
		if (logo > 0) {
			bankLogo.setImageResource(logo);
		}
		
		// An accepted agreement hides the checkbox area and shows the enabled form. Otherwise the
		// form is hidden, the submit button is disabled and the checkbox is reset to unchecked.
		if (qt.isProtocolAccepted()) {
			this.checkLayout.setVisibility(View.GONE);
			this.protocolText2.setVisibility(View.GONE);
			this.chargeLayout.setVisibility(View.VISIBLE);
			this.okButton.setEnabled(true);
		}
		else {
			this.checkLayout.setVisibility(View.VISIBLE);
			this.protocolText2.setVisibility(View.VISIBLE);
			this.chargeLayout.setVisibility(View.GONE);
			this.okButton.setEnabled(false);
			this.agreeCheckBox.setChecked(false);
		}
	}

	private void initViews() {
		activity.setContentView(R.layout.activity_charge);

		navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		navigationBar.setTitle(R.string.chongzhi_title);
		rightView = navigationBar.addBackButton();
		rightView.setOnClickListener(activity);
		
		this.balanceText = (TextView) activity.findViewById(R.id.chongzhi_yue);
		
		this.bankNameText = (TextView) activity.findViewById(R.id.bank_name);
		this.bankNumText = (TextView) activity.findViewById(R.id.bank_num);
		this.bankLogo = (ImageView) activity.findViewById(R.id.bank_logo);
		this.bankTipText = (TextView) activity.findViewById(R.id.bank_tip);
		
		this.amountEdit = (EditText) activity.findViewById(R.id.chongzhi_jine);
		// Attached once here, so every edit of the amount passes through the two-decimal trim.
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		this.phoneText = (TextView) activity.findViewById(R.id.phone);
		this.sendButton = (Button) activity.findViewById(R.id.send);
		this.codeEdit = (EditText) activity.findViewById(R.id.yanzhengma);
		this.okButton = (Button) activity.findViewById(R.id.ok);
		
		sendButton.setOnClickListener(activity);
		okButton.setOnClickListener(activity);
		
		this.checkLayout = activity.findViewById(R.id.check_layout);
		this.chargeLayout = activity.findViewById(R.id.charge_layout);
		this.agreeCheckBox = (CheckBox) activity.findViewById(R.id.check);
		this.agreeCheckBox.setOnCheckedChangeListener(activity);
		this.protocolText = (TextView) activity.findViewById(R.id.protocol);
		this.protocolText2 = (TextView) activity.findViewById(R.id.protocol2);
		this.protocolText.setOnClickListener(activity);
		this.protocolText2.setOnClickListener(activity);
		
        this.payPasswordInput = (InputView) activity.findViewById(R.id.paypwd);
        this.scrollView = (ScrollView) activity.findViewById(R.id.scroll);
        this.placeholderKeyboard = activity.findViewById(R.id.placeholdkeyboard);
        this.payPasswordInput.setScrollViewAndPlaceholdKeyboard(scrollView, this.placeholderKeyboard);
	}

	/**
	 * Returns the first error message, or null when the form passes. With validateInput true or
	 * the box checked, the amount must be non-empty and the password at least MIN_PASSWORD_LENGTH
	 * long; otherwise the unchecked box is the error. E.g. validateInput false, box checked,
	 * amount "100" and a 4-character password give the password message.
	 */
	public String validate(boolean validateInput) {
		if (validateInput || this.agreeCheckBox.isChecked()) {
		    if (AppInfoUtil.isEmptyOrNull(getAmountText())) {
		        return activity.getString(R.string.chongzhi_error_jine_null);
		    }
			else if (!isPayPasswordValid()) {
				return activity.getString(R.string.invest_intputpwd_msg);
			}
		}
		else if (!this.agreeCheckBox.isChecked()) {
			return activity.getString(R.string.chongzhi_error_protocol_nocheck);
		}
		
		return null;
	}
	
	/**
	 * 设置表单的输入是否允许输入
	 * @param enable
	 */
	void setFormEnabled(boolean enable) {
		// Unlike bind, this leaves the checkbox area and the second protocol text as they are.
		if (enable) {
			this.chargeLayout.setVisibility(View.VISIBLE);
			this.okButton.setEnabled(true);
		}
		else {
			this.chargeLayout.setVisibility(View.GONE);
			this.okButton.setEnabled(false);
		}
	}

	String getPayPassword() {
	    return payPasswordInput.getStringText();
	}
	/**
	 * 支付密码是否有效
	 */
	boolean isPayPasswordValid() {
        // Compares only the length: 6 or more characters passes, so 5 fails.
        return (payPasswordInput.getTextLength() >= MIN_PASSWORD_LENGTH);
	}
	
	String getAmountText() {
		Editable e = amountEdit.getText();
		// A null Editable yields null rather than an empty string, so callers must handle both.
		return e == null ? null : e.toString();
	}
	
	String getCodeText() {
		Editable e = codeEdit.getText();
		return e == null ? null : e.toString();
	}
	
	void setSendButtonText(String s) {
		sendButton.setText(s);
	}
	
	View getRightView() {
		return rightView;
	}
	
	View getSendButton() {
		return sendButton;
	}

	boolean isCanSend() {
		return canSend;
	}

	void setCanSend(boolean canSend) {
		this.canSend = canSend;
	}

	View getOkButton() {
		return okButton;
	}
	
	View getProtocolText() {
		return protocolText;
	}
	
	View getProtocolText2() {
		return protocolText2;
	}
	
	View getAgreeCheckBox() {
		return agreeCheckBox;
	}

	@Override
	protected void release() {
		// The null check covers release running when the input view was never found.
		if (this.payPasswordInput != null) {
		    this.payPasswordInput.clearFocus();
            this.payPasswordInput.dismissKeyboard();
		}
	}
}
