/*
 * Holds the release-transfer form. It inflates the layout, routes clicks and checkbox changes to
 * the activity, fills fields from a TransferDetail, and validates price and copies.
 * setTransferInfo must run before validateInput or the expected-info dialog, because both read
 * transferInfo. The fields after the constructor are shared working state: validateInput sets
 * price and copies, and ExpectInfoClickListener fills the cost, rate and income figures and their
 * dialog views.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.TransferDetail;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.plusminusview.PlusMinusView;

import java.math.BigDecimal;

public class ReleaseTransferView extends BaseViewHolder {

	private View rootView = null;
	private NavigationBar navigationBar = null;
	private View titleRightView = null;
	private TextView itemNameView = null;
	private TextView transferNumView = null;
	private TextView perNumView = null;
	private TextView rateView = null;
	private TextView timeLimitView = null;
	PlusMinusView copiesView = null;
	private EditText priceInput = null;
	private TextView perNumLimitView = null;
	private TextView validateTimeView = null;
	private Button nextButton = null;
	ReleaseTransferActivity activity;
	private TextView expectInfoView;
	private TextView agreementView;

	private CheckBox agreementCheckBox;

	public ReleaseTransferView(ReleaseTransferActivity activity) {
		super(activity);
		this.activity = activity;
		activity.setContentView(R.layout.activity_release_transfer);
		navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		titleRightView = navigationBar.addBackButton();
		titleRightView.setOnClickListener(activity);
		navigationBar.setTitle(R.string.release_trans_title);
		itemNameView = (TextView)activity.findViewById(R.id.release_item_name);
		transferNumView = (TextView)activity.findViewById(R.id.transfer_num_value);
		perNumView = (TextView)activity.findViewById(R.id.transfer_per_num_value);
		rateView = (TextView)activity.findViewById(R.id.transfer_rate_value);
		timeLimitView = (TextView)activity.findViewById(R.id.transfer_time_limit_value);
		copiesView = (PlusMinusView)activity.findViewById(R.id.transfer_my_copies_value);
		expectInfoView = (TextView)activity.findViewById(R.id.transfer_expect_info);
		// This activity listener is replaced by an ExpectInfoClickListener once setTransferInfo
		// runs, since a view keeps a single click listener.
		expectInfoView.setOnClickListener(activity);
		priceInput = (EditText)activity.findViewById(R.id.transfer_price_value);
		perNumLimitView = (TextView)activity.findViewById(R.id.transfer_per_num_limit_value);
		validateTimeView = (TextView)activity.findViewById(R.id.transfer_validate_time_value);
		agreementView =(TextView)activity.findViewById(R.id.transfer_agreement_txt);
		agreementView.setOnClickListener(activity);
		agreementCheckBox = (CheckBox)activity.findViewById(R.id.transfer_check_agreement);
		agreementCheckBox.setOnCheckedChangeListener(activity);
		nextButton = (Button)activity.findViewById(R.id.transfer_next);
		nextButton.setOnClickListener(activity);
	}
	
	TransferDetail transferInfo;
	protected AlertDialog expectDialog;
	double sellerRate;
	double feeAmount;
	double sellerCost;
	double sellerIncome;
	double buyerCost;
	double buyerTotal;
	double buyerRate;
	double buyerIncome;
	double price;
	int copies;
	TextView sellerRateView;
	TextView sellerFeeView;
	TextView sellerIncomeView;
	TextView buyerRateView;
	TextView buyerIncomeView;
	
	public void setTransferInfo(TransferDetail detail){
		this.transferInfo = detail;
		itemNameView.setText(transferInfo.title);
		transferNumView.setText(transferInfo.transferableAmountShow);
		perNumView.setText(transferInfo.buyEachAmountShow+"/份");
		rateView.setText(FormatUtils.formatRate(transferInfo.annualInterestRate, true));
		timeLimitView.setText(transferInfo.remainDays+"天/"+transferInfo.termCount+"天");
		// Copies start at the maximum, all transferableShares; CopiesChangeListener then keeps
		// user changes between 1 and that maximum.
		copiesView.setValue(transferInfo.transferableShares);
		copiesView.setOnPlusOrMinus(new CopiesChangeListener(this));
		// The suggested price is one unit plus its simple interest over duration days at the
		// annual percentage rate. minInvestUnit 100, rate 10 and duration 73 give 100 +
		// 100*10*73*0.01/365 = 102.
		double d = transferInfo.minInvestUnit + transferInfo.minInvestUnit * transferInfo.annualInterestRate * transferInfo.duration * 0.01 / 365;
		BigDecimal bigDecimal = new BigDecimal(d);  
		// Rounded half up to two decimals; the field then shows the double's string form, for
		// example 102.0.
		d = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		priceInput.setText(d+"");
		priceInput.setSelection(priceInput.getText().length());
		// Allowed price range: both bounds in red and the currency unit in black, rendered through
		// Html.fromHtml.
		String per = "<font color='red'>"+transferInfo.downPriceShow+"</font><font color='black'>元-</font><font color='red'>"+transferInfo.upPriceShow+"</font><font color='black'>元</font>";
		perNumLimitView.setText(Html.fromHtml(per));
		validateTimeView.setText(transferInfo.prescription +"天");
		expectInfoView.setOnClickListener(new ExpectInfoClickListener(this));
	}
	
	/**
	 * Checks, in order: an empty price, more than two decimals, copies of 0 or above
	 * transferableShares, an unparsable price, and a price outside downPrice to upPrice. The first
	 * failure shows a message and returns false.
	 */
	public boolean validateInput(){
		String price = priceInput.getText().toString().trim();
		if(AppInfoUtil.isEmptyOrNull(price)){
			showMsg(AppInfoUtil.getStringResource(R.string.check_transfer_price_empty));
			return false;
		}
		// only the digits after the decimal point count, a price without one has none
		price = price.indexOf(".") < 0 ? "" : price.substring(price.indexOf(".")+1);
		// Example: 12.345 leaves 345, three digits, and is rejected; 12 leaves nothing and passes.
		// A second point, as in 1.2.3, also leaves more than two characters.
		if(price.length() > 2){
			activity.toastMsgMiddle(AppInfoUtil.getStringResource(R.string.check_transfer_price_points));
			return false;
		}
		if(this.copiesView.getValue() == 0){
			showMsg(AppInfoUtil.getStringResource(R.string.check_transfer_copies_min));
			return false;
		}
		if(this.copiesView.getValue() > transferInfo.transferableShares){
			showMsg(activity.getString(R.string.check_transfer_copies_max, transferInfo.transferableShares));
			return false;
		}
		BigDecimal bigDecimal;
		// Parsing can still fail on text such as a lone point, which passes the decimal check; the
		// catch reports it with the empty-price message.
		try {
			bigDecimal = new BigDecimal(priceInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			showMsg(AppInfoUtil.getStringResource(R.string.check_transfer_price_empty));
			return false;
		}
		// The input has at most two decimals by now, so setScale only fixes the scale (12.5
		// becomes 12.50) before conversion to double.
		this.price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// Both bounds are inclusive: a price equal to upPrice or downPrice passes.
		if(this.price > transferInfo.upPrice || this.price < transferInfo.downPrice){
			showMsg(AppInfoUtil.getStringResource(R.string.check_transfer_price_rang));
			return false;
		}
		// copies is stored only here, so getCopies returns 0 until a validation succeeds.
		copies = this.copiesView.getValue();
		return true;
	}

	@Override
	protected void release() {

	}
	
	void setNextEnabled(boolean enable){
		nextButton.setEnabled(enable);
	}

	public View getRootView() {
		return rootView;
	}
	
	View getTitleRightView(){
		return titleRightView;
	}
	View getNextButton(){
		return nextButton;
	}
	
	View getAgreementTextView(){
		return agreementView;
	}
	
	View getExpectInfoView(){
		return expectInfoView;
	}

	int getCopies() {
		return this.copies;
	}
	
	View getAgreementCheckBox(){
		return agreementCheckBox;
	}

	/**
	 * Returns the price last parsed by validateInput, or 0 before any price has been parsed.
	 */
	double getPrice() {
		return this.price;
	}

}
