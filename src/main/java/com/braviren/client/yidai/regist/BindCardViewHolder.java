/*
 * Builds and owns the bind-card form of RegBindCardByQuickPayActivity. It inflates the layout,
 * looks up the views, and wires listeners and three dialogs (bank, area and sub-bank) whose
 * callbacks write back into its package-visible fields. Those fields hold the current bank, area,
 * city and sub-bank selections, which the small listener classes in this package read and change.
 * One constructor pre-fills and locks the name and ID from an existing card and hides the
 * agreement; the other shows the agreement for a new binding. Sub-bank search results arrive over
 * the event bus.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.loan.BankCardInfo;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.PlainBean;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.loan.TextItem;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.request.GetBankListResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

public class BindCardViewHolder extends BaseViewHolder {

	/**
	 * Package-visible so the listener classes can reach the activity for toasts and runOnUiThread.
	 */
	RegBindCardByQuickPayActivity activity = null;
	private NavigationBar naviBar = null;
	private View naviRightView = null;
	private TextView hintText;
	private EditText realNameEdit;
	private EditText idNoEdit;
	Button bankSelectBtn;
	EditText cardNoEdit;
	Button areaBtn;
	EditText subBankEdit;

	RelativeLayout subBankLayout;
	private EditText phoneEdit;
	private EditText vcodeEdit;

	private Button getVerifyCodeBtn;
	private Button searchBankBtn;
	Button submitBtn;
	PlainBean selectedBank;
	SimpleFilterData selectedArea;
	FilterData selectedCity;
	TextItem selectedSubBank;

	private CheckBox agreeCheckBox;
	private TextView agreementText;

	private View agreementLayout = null;
	ProgressBar progressBar;
	BankCodeDialog bankDialog;
	AreaInfoDialog areaDialog;
	SubBankDialog subBankDialog;

	TextView bankMobileText;

	/**
	 * Field initializers run before the constructor body, so this handler and the listener below
	 * exist before registerEventListener is called.
	 */
	Handler handler = new BindCardViewHandler(this);
	/**
	 * Kept in a field so that release unregisters the same instance that was registered.
	 */
	private EventHandler<GetBankListResponse> eventListener = new BankQueryListener(
			this);

	/**
	 * Path for editing an existing card. initViews must run before initFromBankCard, because the
	 * latter writes into views that initViews looks up.
	 */
	public BindCardViewHolder(RegBindCardByQuickPayActivity activity,
			BankCardInfo info) {
		super(activity);
		this.activity = activity;
		this.initViews();
		this.initFromBankCard(info);
		this.registerEventListener();
	}

	/**
	 * Path for a new binding: shows the minimum pay amount hint and the bind title, and makes the
	 * agreement block visible.
	 */
	public BindCardViewHolder(RegBindCardByQuickPayActivity activity,
			String minPayAmount) {
		super(activity);
		this.activity = activity;
		this.initViews();
		this.initForTitle(minPayAmount);
		this.registerEventListener();
	}

	private void registerEventListener() {
		EventBus.getInstance().register(eventListener);
	}

	private void initForTitle(String minPayAmount) {
		hintText.setText(minPayAmount);
		naviBar.setTitle(R.string.reg_bindbank_title);
		agreementLayout.setVisibility(View.VISIBLE);
	}

	private void initFromBankCard(BankCardInfo bankCardInfo) {
		hintText.setText(bankCardInfo.getMinPayAmount());
		realNameEdit.setText(bankCardInfo.getRealName());
		realNameEdit.setTextColor(activity.getResources().getColor(
				R.color.account_value_color));
		// The name and ID fields are filled, recolored and disabled, so an existing card's owner
		// data cannot be edited.
		realNameEdit.setEnabled(false);

		idNoEdit.setText(bankCardInfo.getIdNo());
		idNoEdit.setTextColor(activity.getResources().getColor(
				R.color.account_value_color));
		idNoEdit.setEnabled(false);
		
		naviBar.setTitle(R.string.reg_modifybank_title);
		agreementLayout.setVisibility(View.GONE);
	}

	private void initViews() {
		// Must come first, because every findViewById call below depends on this layout.
		activity.setContentView(R.layout.activity_regist_bindcard_byquickpay);
		naviBar = (NavigationBar) activity.findViewById(R.id.regist_navi);
		this.naviRightView = naviBar.addBackButton();
		this.naviRightView.setOnClickListener(activity);
		hintText = (TextView) activity.findViewById(R.id.hint_text);
		realNameEdit = (EditText) activity.findViewById(R.id.realname_edit);
		idNoEdit = (EditText) activity.findViewById(R.id.idno_edit);
		bankSelectBtn = (Button) activity.findViewById(R.id.bankcode_edit);
		cardNoEdit = (EditText) activity.findViewById(R.id.cardno_edit);
		areaBtn = (Button) activity.findViewById(R.id.area_edit);
		subBankEdit = (EditText) activity.findViewById(R.id.subbank_edit);
		phoneEdit = (EditText) activity.findViewById(R.id.phone_edit);
		bankMobileText = (TextView) activity.findViewById(R.id.bank_mobile_txt);
		vcodeEdit = (EditText) activity.findViewById(R.id.vcode_edit);
		subBankLayout = (RelativeLayout) activity.findViewById(R.id.subBankR);
		searchBankBtn = (Button) activity.findViewById(R.id.search_bank_btn);

		getVerifyCodeBtn = (Button) activity
				.findViewById(R.id.get_verify_code_btn);
		submitBtn = (Button) activity.findViewById(R.id.submit);
		agreementLayout = activity.findViewById(R.id.agreement_layout);
		agreeCheckBox = (CheckBox) activity
				.findViewById(R.id.is_agree_checkBox);
		agreeCheckBox
				.setOnCheckedChangeListener(new AgreementCheckListener(this));
		agreementText = (TextView) activity.findViewById(R.id.agreement_txt);
		progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
		// The verification-code button, submit, bank-mobile text and agreement text report clicks
		// to the activity. The bank, area, sub-bank search and card-number actions go to the
		// listener classes in this package.
		getVerifyCodeBtn.setOnClickListener(activity);
		submitBtn.setOnClickListener(activity);
		bankMobileText.setOnClickListener(activity);
		agreementText.setOnClickListener(activity);
		bankDialog = new BankCodeDialog(activity, new OpenBankDialogCallback(
				this), 2);
		areaDialog = new AreaInfoDialog(activity, new AreaDialogCallback(this));
		bankSelectBtn.setOnClickListener(new ShowBankDialogClick(this));
		areaBtn.setOnClickListener(new ShowAreaDialogClick(this));
		subBankDialog = new SubBankDialog(activity,
				new SubBankDialogCallback(this));
		searchBankBtn.setOnClickListener(new SearchSubBankClick(this));
		cardNoEdit.setOnFocusChangeListener(new CardNoFocusListener(this));
	}

	public View getNaviRightView() {
		return naviRightView;
	}

	public Button getVerifyCodeButton() {
		return this.getVerifyCodeBtn;
	}

	public View getSubmitButton() {
		return this.submitBtn;
	}

	public View getBankMobileText() {
		return this.bankMobileText;
	}

	public ProgressBar getProgressBar() {
		return this.progressBar;
	}

	/**
	 * Undoes the bus registration made in the constructor and asks each dialog that is set to drop
	 * its listeners.
	 */
	@Override
	protected void release() {
		EventBus.getInstance().unregister(eventListener);
		if (bankDialog != null) {
			bankDialog.unregisterListeners();
		}

		if (areaDialog != null) {
			areaDialog.unregisterListener();
		}
	}

	public String getCardName() {
		return realNameEdit.getText().toString();
	}

	public void setCardName(String cardName) {
		realNameEdit.setText(cardName);
	}

	public String getIdNo() {
		return idNoEdit.getText().toString();
	}

	public void setIdNo(String idNo) {
		idNoEdit.setText(idNo);
	}

	public String getPhone() {
		return phoneEdit.getText().toString();
	}

	public PlainBean getSelectedBank() {
		return selectedBank;
	}

	/**
	 * Also pushes the choice into the bank dialog so it shows there as selected. plainBean must
	 * not be null, because its name is read at once.
	 */
	public void setSelectedBank(PlainBean plainBean) {
		selectedBank = plainBean;
		bankSelectBtn.setText(selectedBank.getName());
		if (this.bankDialog != null) {
			this.bankDialog.setSelectedBankCode(selectedBank);
		}
	}

	/**
	 * Returns null for an empty field; otherwise all spaces are removed, so "6222 0000 1111"
	 * becomes "622200001111".
	 */
	public String getCardNo() {
		String val = cardNoEdit.getText().toString();
		if (val == null || val.length() == 0) {
			return null;
		} else {
			val = val.trim().replaceAll(" ", "");// 移除用户有可能输入的空格字符
			return val;
		}
	}

	/**
	 * A null card number is ignored; any other value is shown in the grouped form from
	 * AppInfoUtil.formatWithSpaces.
	 */
	public void setCardNo(String cardNo) {
		if (cardNo != null) {
			cardNoEdit.setText(AppInfoUtil.formatWithSpaces(cardNo));
		}
	}

	public SimpleFilterData getSelectedArea() {
		return selectedArea;
	}

	/**
	 * Only stores the province. The area button label is refreshed by setSelectedCity, so the area
	 * has to be set before the city.
	 */
	public void setSelectedArea(SimpleFilterData area) {
		selectedArea = area;
	}

	public FilterData getSelectedCity() {
		return selectedCity;
	}

	/**
	 * Uses the same label rule as AreaSelectedTask. Both the label and the dialog are updated only
	 * when the area and the city are both non-null.
	 */
	public void setSelectedCity(FilterData selectedCity) {
		this.selectedCity = selectedCity;
		if (selectedArea != null && selectedCity != null) {
			if (selectedArea.getKeyword().equals("110")
					|| selectedArea.getKeyword().equals("120")) {
				areaBtn.setText(selectedArea.getCity());
			} else {
				areaBtn.setText(selectedArea.getCity()
						+ selectedCity.getCategory());
			}
			if (areaDialog != null) {
				this.areaDialog.setSelectedProvince(selectedArea);
				this.areaDialog.setSelectedCity(selectedCity);
			}
		}
	}

	public TextItem getSelectedSubBank() {
		return selectedSubBank;
	}

	/**
	 * A hint that is null or the literal text "null" leaves the sub-bank field unchanged, but the
	 * sub-bank row and the bank-mobile text are still made visible.
	 */
	public void setSelectedSubBank(TextItem selectedSubBank) {
		this.selectedSubBank = selectedSubBank;
		if (this.selectedSubBank != null) {
			if (selectedSubBank.getHint() != null
					&& !"null".equals(selectedSubBank.getHint())) {
				subBankEdit.setText(this.selectedSubBank.getHint());
			}
			subBankLayout.setVisibility(android.view.View.VISIBLE);
			bankMobileText.setVisibility(android.view.View.VISIBLE);
		}
	}

	public String getVCode() {
		return vcodeEdit.getText().toString();
	}

	public View getAgreementCheckBox() {
		return agreeCheckBox;
	}

	public boolean isAgreed() {
		return agreeCheckBox.isChecked();
	}

	public View getAgreementText() {
		return agreementText;
	}
}
