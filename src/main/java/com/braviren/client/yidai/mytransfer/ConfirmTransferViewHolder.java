/*
 * Builds the transfer confirmation screen for ConfirmTransferActivity. The constructor sets the
 * activity's layout, adds a back button and looks up the detail texts and buttons. It makes the
 * activity the click listener of the back, confirm and cancel views, so the activity's onClick can
 * compare a clicked view with getBackView, getConfirmButton and getCancelButton. bindDetails then
 * fills in principal, amount, fee and validity, and getPayPassword reads the password input at
 * submit time.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.input.InputView;
import com.braviren.client.yidai.security.FormatUtils;

import java.math.BigDecimal;

public class ConfirmTransferViewHolder extends BaseViewHolder {

	protected AlertDialog dialog;

	private View contentView = null;

	private NavigationBar navigationBar = null;
	
	private TextView principalText;
	private TextView amountText;
	private TextView feeText;
	private TextView validityText;
	
	private InputView payPwdInput;
	private Button confirmButton;
	private Button cancelButton; 

	private View navBackView = null;

	private Activity activity = null;

	/**
	 * setContentView must come first, because every findViewById below reads the layout it
	 * installs.
	 */
	public ConfirmTransferViewHolder(ConfirmTransferActivity activity) {
		super(activity);
		this.activity = activity;
		
		activity.setContentView(R.layout.activity_confirm_transfer);
		this.navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		this.navBackView = this.navigationBar.addBackButton();
		this.navBackView.setOnClickListener(activity);
		this.navigationBar.setTitle(R.string.confirm_transfer_title);
		
		this.principalText = (TextView) activity.findViewById(R.id.transfer_benjin_value);
		this.amountText = (TextView) activity.findViewById(R.id.transfer_amount_value);
		this.feeText = (TextView) activity.findViewById(R.id.seller_transfer_confirmfee_value);
		this.validityText = (TextView) activity.findViewById(R.id.transfer_validate_time_value);
		
		this.payPwdInput = (InputView)activity.findViewById(R.id.transfer_paypwd);
		this.confirmButton = (Button) activity.findViewById(R.id.transfer_yes);
		this.cancelButton = (Button) activity.findViewById(R.id.transfer_back);
		this.confirmButton.setOnClickListener(activity);
		this.cancelButton.setOnClickListener(activity);
	}
	
	/**
	 * 显示转让本金、转让金额、手续费及有效天数
	 * @param buyEachAmount 每份本金
	 * @param transferCopies 转让份数
	 * @param transferPrice 每份转让价格
	 * @param validDays 有效天数
	 * @param sellerFee 手续费率（百分比）
	 */
	public void bindDetails(double buyEachAmount, int transferCopies, double transferPrice, int validDays, double sellerFee){
		// Principal is copies × principal per share, rounded half-up to two places, e.g. 3 × 100 =
		// 300.00.
		BigDecimal principalAmount = new BigDecimal(transferCopies * buyEachAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
		this.principalText.setText(principalAmount.toString());
		
		// Transfer amount is copies × price per share, e.g. 3 × 100.5 = 301.50, and FormatUtils
		// formats it as money.
		BigDecimal totalAmount = new BigDecimal(transferCopies * transferPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
		this.amountText.setText(FormatUtils.formatMoney(totalAmount.doubleValue(), false));
		
		// The fee is the amount times the percentage rate, moved two decimal places left and
		// rounded half-up: 301.50 × 0.5 = 150.750, then 1.50750, then 1.51.
		BigDecimal totalFeeAmount = totalAmount.multiply(BigDecimal.valueOf(sellerFee)).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
		// The formula part is black and the fee red, through font tags that Html.fromHtml turns
		// into styled text.
		String redish = "<font color='black'>转让金额*"+FormatUtils.formatRate(sellerFee, true)+"=</font>" +
				"<font color='red'>"
				+FormatUtils.formatMoney(totalFeeAmount.doubleValue(), false)
				+"</font>"; 
		
		this.feeText.setText(Html.fromHtml(redish));
		this.validityText.setText(validDays + "天");
	}

	public String getPayPassword() {
		return this.payPwdInput.getStringText();
	}

	public View getContentView() {
		return this.contentView;
	}


	View getBackView() {
		return navBackView;
	}

	/**
	 * 提交转让按钮
	 * @return
	 */
	View getConfirmButton() {
		return this.confirmButton;
	}

	View getCancelButton() {
		return this.cancelButton;
	}

	/**
	 * Takes focus away from the password input and hides its keyboard.
	 */
	@Override
	protected void release() {
		if (this.payPwdInput != null) {
			this.payPwdInput.clearFocus();
			this.payPwdInput.dismissKeyboard();
		}
	}

}
