/*
 * Builds and drives the debit-card binding form for RegBindCardByDaikouActivity. The constructor
 * creates the search handler and the bank-list listener, inflates and wires the widgets, and then
 * registers the listener on the event bus. release undoes that registration and the listeners of
 * both dialogs. Helper classes in this package read and write its package-private fields, such as
 * selectedBank, selectedSubBank, handler, progressBar and subBankDialog, so those fields are
 * shared state. Getters strip formatting from the input, and setters keep the buttons and dialogs
 * in step with the chosen bank, area, city and branch.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.PlainBean;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.loan.TextItem;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.request.GetBankListResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

/**
 * 新用户注册绑定借记卡 的ViewHolder类
 * 
 */
public class RegBindCardViewHolder extends BaseViewHolder {
	/**
	 * Log tag that BankSearchHandler also uses when it logs exceptions.
	 */
	protected static final String TAG = "RegBindCardViewHolder";

	/**
	 * Owning activity. It is also the click listener for the back, verify-code, submit, bank-phone
	 * and agreement views, so it must implement View.OnClickListener.
	 */
	RegBindCardByDaikouActivity activity = null;
	private NavigationBar navigationBar = null;
	private View mBackButton = null;

	private EditText realNameEdit;
	private EditText idNoEdit;
	/* 选中的银行 */
	PlainBean selectedBank;

	Button bankCodeButton;

	EditText cardNoEdit;
	TextView bankMobileText;
	SimpleFilterData selectedArea;
	FilterData selectedCity;
	/* 选中的支行 */
	TextItem selectedSubBank;
	Button areaButton;
	EditText subBankEdit;
	private TextView mobileText;// 手机号码文本
	Handler handler;// 用来更新子银行的列表
	private EditText vcodeEdit;// 验证码

	/* 选择开户行的对话框 */
	BankCodeDialog bankDialog;

	AreaInfoDialog areaPicker;
	SubBankDialog subBankDialog;// 支行列表

	/**
	 * Shown or hidden together with bankMobileText, both by BankSelectedTask and by
	 * setSelectedSubBank.
	 */
	RelativeLayout subBankLayout;

	private EventHandler<GetBankListResponse> bankListListener;
	private Button searchBankButton;// 搜索分行
	private Button getVerifyCodeButton;// 获取银行验证码
	Button submitButton;// 完成提交

	private LinearLayout agreeLayout;// 协议布局
	private CheckBox agreeCheckBox;

	private TextView agreementText;
	// 点击后获取手机验证码的布局
	private LinearLayout phoneVcodeContainer;

	ProgressBar progressBar;// 读取数据

	/**
	 * Holds the last show argument given to showPhoneVerify and stays false until that is called.
	 */
	private boolean bankInfoShown;

	/**
	 * The handler is created before the listener that posts to it. The listener is registered
	 * last, after every widget the handler touches has been looked up.
	 */
	public RegBindCardViewHolder(RegBindCardByDaikouActivity activity) {
		super(activity);
		this.activity = activity;
		handler = new BankSearchHandler(this);
		bankListListener = new BankSearchResultListener(this);
		this.initViews();
		this.registerEventBus();
	}

	/**
	 * The isRegistered check keeps a repeated call from registering the same listener twice.
	 */
	private void registerEventBus() {
		if (!EventBus.getInstance().isRegistered(this.bankListListener)) {
			EventBus.getInstance().register(this.bankListListener);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// setContentView must run before any findViewById below, or each lookup returns null.
		this.activity.setContentView(R.layout.activity_regist_bindcard);
		navigationBar = (NavigationBar) activity.findViewById(R.id.regist_navi);
		navigationBar.setTitle(R.string.reg_bindbank_title);
		this.mBackButton = navigationBar.addBackButton();
		this.mBackButton.setOnClickListener(activity);
		realNameEdit = (EditText) activity.findViewById(R.id.realname_edit);
		idNoEdit = (EditText) activity.findViewById(R.id.idno_edit);
		bankCodeButton = (Button) activity.findViewById(R.id.bankcode_edit);
		cardNoEdit = (EditText) activity.findViewById(R.id.cardno_edit);
		areaButton = (Button) activity.findViewById(R.id.area_edit);
		subBankEdit = (EditText) activity.findViewById(R.id.subbank_edit);
		mobileText = (TextView) activity.findViewById(R.id.mobile_txt);
		bankMobileText = (TextView) activity.findViewById(R.id.bank_mobile_txt);
		vcodeEdit = (EditText) activity.findViewById(R.id.vcode_edit);
		subBankLayout = (RelativeLayout) activity.findViewById(R.id.subBankR);
		searchBankButton = (Button) activity.findViewById(R.id.search_bank_btn);
		getVerifyCodeButton = (Button) activity
				.findViewById(R.id.get_verify_code_btn);
		submitButton = (Button) activity.findViewById(R.id.submit);
		agreeLayout = (LinearLayout) activity.findViewById(R.id.ll_agree);
		agreeCheckBox = (CheckBox) activity
				.findViewById(R.id.is_agree_checkBox);
		agreeCheckBox
				.setOnCheckedChangeListener(new RegBindCardAgreementCheckListener(this));
		agreementText = (TextView) activity.findViewById(R.id.agreement_txt);
		phoneVcodeContainer = (LinearLayout) activity
				.findViewById(R.id.phone_vcode_container);
		progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);

		getVerifyCodeButton.setOnClickListener(activity);
		submitButton.setOnClickListener(activity);
		bankMobileText.setOnClickListener(activity);
		agreementText.setOnClickListener(activity);

		// BankDialogTask runs when a bank is picked and forwards to BankSelectedTask on the UI
		// thread. AreaSelectRunnable and BankSelectRunnable are the matching callbacks for the
		// area and branch dialogs.
		bankDialog = new BankCodeDialog(activity,
				new BankDialogTask(this), 1);
		areaPicker = new AreaInfoDialog(activity, new AreaSelectRunnable(this));
		// 开户行
		bankCodeButton.setOnClickListener(new ShowBankDialogListener(this));
		// 开户银行市
		areaButton.setOnClickListener(new ShowAreaDialogListener(this));
		subBankDialog = new SubBankDialog(activity, new BankSelectRunnable(this));// 选择银行分支
		searchBankButton.setOnClickListener(new SearchBranchClickListener(this));// 获取代扣银行的分支行
		// The focus listener re-inserts spaces into the card number, and getCardNo strips them
		// again.
		this.cardNoEdit.setOnFocusChangeListener(new BankCodeFocusListener(
				this));
	}

	public View getBackButton() {
		return mBackButton;
	}

	public Button getVerifyCodeButton() {
		return getVerifyCodeButton;
	}

	public View getSubmitButton() {
		return submitButton;
	}

	public View getBankMobileText() {
		return bankMobileText;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * 注销代扣支付绑定的监听器
	 */
	@Override
	protected void release() {
		// The check lets release run safely even when the listener is not currently registered.
		if (EventBus.getInstance().isRegistered(this.bankListListener)) {
			EventBus.getInstance().unregister(this.bankListListener);
		}
		if (bankDialog != null) {
			bankDialog.unregisterListeners();
		}
		if (areaPicker != null) {
			areaPicker.unregisterListener();
		}
	}

	public boolean isBankInfoShown() {
		return bankInfoShown;
	}

	/**
	 * 显示验证码输入框
	 * 
	 * @param show
	 *            是否显示
	 * @param phoneNo
	 *            手机号码
	 */
	public void showPhoneVerify(boolean show, String phoneNo) {
		// With show true, the container is shown and the phone number is written in the value
		// color. With show false, only the container is hidden and the earlier phone text stays.
		this.bankInfoShown = show;
		if (this.bankInfoShown) {
			this.phoneVcodeContainer.setVisibility(View.VISIBLE);
			this.mobileText
					.setTextColor(activity.getResources().getColor(
							R.color.account_value_color));
			this.mobileText.setText(phoneNo);
		} else {
			this.phoneVcodeContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取银行卡所有者真实姓名
	 */
	public String getRealName() {
		return realNameEdit.getText().toString();
	}

	public void setRealName(String realName) {
		this.realNameEdit.setText(realName);
	}

	/**
	 * 获取身份证号
	 */
	public String getIdNo() {
		return idNoEdit.getText().toString();
	}

	public void setIdNo(String idNo) {
		this.idNoEdit.setText(idNo);
	}

	/**
	 * 获取选中的开户行
	 */
	public PlainBean getSelectedBank() {
		return selectedBank;
	}

	/**
	 * selectedBank must be non-null, because its name is read at once. The dialog is also updated
	 * so that its own selection matches the button.
	 */
	public void setSelectedBank(PlainBean selectedBank) {
		this.selectedBank = selectedBank;
		this.bankCodeButton.setText(this.selectedBank.getName());
		if (bankDialog != null) {
			bankDialog.setSelectedBankCode(this.selectedBank);
		}
	}

	/**
	 * 获取卡号（已去掉空格）
	 */
	public String getCardNo() {
		// Example: "6222 0212 3456" becomes "622202123456". Empty text returns null, not an empty
		// string. Only ASCII spaces are removed.
		String cardNo = this.cardNoEdit.getText().toString();
		if (cardNo != null && cardNo.length() != 0) {
			cardNo = cardNo.trim().replaceAll(" ", "");
			return cardNo;
		}
		return null;
	}

	/**
	 * 设置银行卡卡号
	 */
	public void setCardNo(String cardNo) {
		// A null cardNo is ignored and leaves the field unchanged.
		if (cardNo != null) {
			cardNo = AppInfoUtil.formatWithSpaces(cardNo);
			this.cardNoEdit.setText(cardNo);
		}
	}

	public SimpleFilterData getSelectedArea() {
		return selectedArea;
	}

	/**
	 * Only stores the area and does not touch the button, so set the area before the city for the
	 * label to update.
	 */
	public void setSelectedArea(SimpleFilterData selectedArea) {
		this.selectedArea = selectedArea;
	}

	public FilterData getSelectedCity() {
		return selectedCity;
	}

	/**
	 * The label needs both area and city; if either is null, only the field is stored. Area
	 * keywords "110" and "120" show just the area's city text, and any other keyword appends the
	 * city's category. getKeyword must be non-null, or equals throws.
	 */
	public void setSelectedCity(FilterData selectedCity) {
		this.selectedCity = selectedCity;
		if (selectedArea != null && selectedCity != null) {
			if (this.selectedArea.getKeyword().equals("110")
					|| this.selectedArea.getKeyword().equals("120")) {
				this.areaButton.setText(this.selectedArea.getCity());
			} else {
				this.areaButton.setText(this.selectedArea.getCity()
						+ this.selectedCity.getCategory());
			}
			// 更新AreaInfoDialog
			if (this.areaPicker != null) {
				this.areaPicker.setSelectedProvince(this.selectedArea);
				this.areaPicker.setSelectedCity(this.selectedCity);
			}
		}
	}

	public TextItem getSelectedSubBank() {
		return selectedSubBank;
	}

	/**
	 * A null branch is only stored and changes no widget. A hint that is null or the literal text
	 * "null" leaves the branch field as it was, but the layout and bank-phone link are shown in
	 * either case.
	 */
	public void setSelectedSubBank(TextItem selectedSubBank) {
		this.selectedSubBank = selectedSubBank;
		if (this.selectedSubBank != null) {
			if (this.selectedSubBank.getHint() != null
					&& !"null".equals(this.selectedSubBank.getHint())) {
				this.subBankEdit.setText(this.selectedSubBank.getHint());
			}
			this.subBankLayout.setVisibility(View.VISIBLE);
			this.bankMobileText.setVisibility(View.VISIBLE);
		}
	}

	public String getVcode() {
		return vcodeEdit.getText().toString();
	}

	public View getAgreeCheckBox() {
		return agreeCheckBox;
	}

	public boolean isAgreeChecked() {
		return agreeCheckBox.isChecked();
	}

	public View getAgreementText() {
		return agreementText;
	}

	public void setTitleRes(int title) {
		navigationBar.setTitle(title);
	}

	/**
	 * Disables editing and uses the value color so the supplied name is displayed read-only;
	 * lockIdNo does the same for the ID number.
	 */
	public void lockRealName(String realName) {
		this.realNameEdit.setEnabled(false);
		this.realNameEdit.setTextColor(activity.getResources().getColor(
				R.color.account_value_color));
		this.realNameEdit.setText(realName);
	}

	public void lockIdNo(String idNo) {
		this.idNoEdit.setEnabled(false);
		this.idNoEdit.setTextColor(activity.getResources().getColor(
				R.color.account_value_color));
		this.idNoEdit.setText(idNo);
	}

	public View getAgreeLayout() {
		return agreeLayout;
	}

	public EditText getVcodeEdit() {
		return vcodeEdit;
	}
}
