/*
 * Shows a withdrawal screen with a form tab and a history tab, filled from the bank name, card
 * number and balance in the launching intent. Submitting checks the amount and pay password, then
 * posts a CashRequest on the event bus. The response comes back through ResultSubscriber into
 * handleCashResult, which hands it to TixianHandler to update the views. The static register
 * method must run before the bus can open this screen through LaunchSubscriber.
 */
package com.braviren.client.yidai.tixian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.CashRequest;
import com.braviren.client.yidai.request.CashResponse;
import com.braviren.client.yidai.request.MoneyRecordListRequest;
import com.braviren.client.yidai.request.MoneyRecordListResponse;
import com.braviren.client.yidai.accountflow.FlowType;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;
import com.braviren.client.yidai.ui.input.InputView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AccountTiXianActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener {

	private NavigationBar navBar = null;
	private TextView bankNameText = null;
	private TextView bankCodeText = null;
	/**
	 * Package-private, like amountEdit, payPwdInput and submitBtn, because TixianHandler reads and
	 * updates them after a withdrawal response.
	 */
	TextView amountText = null;
	EditText amountEdit;
	InputView payPwdInput;
	private TextView withdrawBtn = null;
	private TextView recordBtn = null;
	private ImageView leftImg = null;
	private ImageView rightImg = null;
	private LinearLayout withdrawBox = null;
	private ListView recordList = null;
	private RecordAdapter recordAdapter = null;

	Button submitBtn = null;

	private String bankName = null;
	private String cardNo = null;
	/**
	 * Available balance as a decimal string from the intent; null counts as zero both when it is
	 * shown and when a submitted amount is compared against it.
	 */
	private String amount = null;

	private List<RecordItem> recordItems = new ArrayList<RecordItem>();

	class CashHolder extends BaseViewHolder{

		public CashHolder(BaseActivity<? extends BaseViewHolder> mAct) {
			super(mAct);
		}

		@Override
		protected void release() {

		}

	}

	private View rightView = null;

	/**
	 * Accepts 0, or an integer of up to 8 digits with no leading zero, plus an optional 1 or 2
	 * decimals: "0.5" and "12.34" match, while "01", "1." and "1.234" do not.
	 */
	private Pattern amountPattern = Pattern.compile("^([1-9][\\d]{0,7}|0)(\\.[\\d]{1,2})?$");

	/**
	 * Receives cash results as messages: what 1 carries a failure text and what 2 the successful
	 * CashResponse.
	 */
	private Handler handler = new TixianHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_tixian);

		bankName = getIntent().getStringExtra("bankName");
		cardNo = getIntent().getStringExtra("cardNo");
		amount = getIntent().getStringExtra("amount");

		// initViews must run first, since fillData writes into the views it looks up.
		initViews();
		fillData();

		// The subscriber is registered before the record request is posted so that the response
		// can reach handleRecordList.
		EventBus.getInstance().register(resultSubscriber);
		EventBus.getInstance().post(new MoneyRecordListRequest(FlowType.TIXIAN, 1));
	}

	private void initViews(){

		int[] size = AppInfoUtil.getScreenSize();

		navBar = (NavigationBar) findViewById(R.id.nav_title);
		navBar.setTitle(R.string.tixian);

		rightView = navBar.addBackButton();

		withdrawBtn = (TextView) findViewById(R.id.tixian_btn);
		recordBtn = (TextView) findViewById(R.id.tixian_record_btn);

		bankNameText = (TextView) findViewById(R.id.bank_name_txt);
		// Caps each bank label at size[0]/2 − size[0]/15; with size[0] = 1080 that is 540 − 72 =
		// 468 px.
		bankNameText.setMaxWidth(size[0]/2 - size[0]/15);
		bankCodeText = (TextView) findViewById(R.id.bank_code_txt);
		bankCodeText.setMaxWidth(size[0]/2 - size[0]/15);
		amountText = (TextView) findViewById(R.id.tixian_amount_txt);
		amountEdit = (EditText) findViewById(R.id.tixian_amount_edit);
		amountEdit.addTextChangedListener(new AmountWatcher(this));
		payPwdInput = (InputView) findViewById(R.id.tixian_paypwd_edit);

		leftImg = (ImageView) findViewById(R.id.left_img);
		rightImg = (ImageView) findViewById(R.id.right_img);

		withdrawBox = (LinearLayout) findViewById(R.id.tixian_box);
		recordList = (ListView) findViewById(R.id.tixian_record_listview);
		recordAdapter = new RecordAdapter(this, recordItems);
		recordList.setAdapter(recordAdapter);

		submitBtn = (Button) findViewById(R.id.submit);

		withdrawBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		recordBtn.setOnClickListener(this);
		rightView.setOnClickListener(this);

		mViewHolder = new CashHolder(this);
	}

	private void fillData(){
		bankNameText.setText(bankName);
		bankCodeText.setText(cardNo);
		// Null and zero balances show a fixed "0.00元" instead of going through formatAmount.
		if(amount == null || "0".equals(amount) || "0.00".equals(amount)){
			amountText.setText("0.00元");
		}else{
			amountText.setText(formatAmount(amount)+"元");
		}

		recordAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if(v == rightView){
			this.finish();
			return;
		}
		switch (v.getId()) {
			case R.id.tixian_btn:
				leftImg.setVisibility(View.VISIBLE);
				rightImg.setVisibility(View.INVISIBLE);
				recordList.setVisibility(View.GONE);
				withdrawBox.setVisibility(View.VISIBLE);
				break;
			case R.id.tixian_record_btn:
				leftImg.setVisibility(View.INVISIBLE);
				rightImg.setVisibility(View.VISIBLE);
				withdrawBox.setVisibility(View.GONE);
				recordList.setVisibility(View.VISIBLE);
				break;
			case R.id.submit:
				String cash = amountEdit.getText().toString();
				String payPwd = payPwdInput.getStringText();
				// The amount must match amountPattern before it is parsed, so new BigDecimal below
				// never sees malformed text.
				if(!amountPattern.matcher(cash).matches()){
					alertCancelableMsg(AppInfoUtil.getStringResource(R.string.tixian_msg_1));
					return;
				}

				if(cash == null || cash.length() == 0 || new BigDecimal(cash).compareTo(new BigDecimal("0.00")) < 0){
					alertCancelableMsg(AppInfoUtil.getStringResource(R.string.tixian_msg_1));
					return;
				}
				if(new BigDecimal(cash).compareTo(new BigDecimal("0.00")) == 0){
					alertCancelableMsg(AppInfoUtil.getStringResource(R.string.tixian_msg_1));
					return;
				}

				// An amount above the balance gets its own message; with a balance of "100.00",
				// "100.01" is refused and "100.00" passes.
				if(new BigDecimal(cash).compareTo(new BigDecimal(amount == null ? "0.00" : amount)) > 0){
					alertCancelableMsg(AppInfoUtil.getStringResource(R.string.tixian_msg_3));
					return;
				}

				// One withdrawal may be at most 1,000,000, while the pattern alone would allow up
				// to 99,999,999.99.
				if(new BigDecimal(cash).doubleValue() > 1000000){
					alertCancelableMsg(AppInfoUtil.getStringResource(R.string.tixian_msg_5));
					return;
				}

				if(payPwd == null || payPwd.length() == 0){
					alertCancelableMsg(AppInfoUtil.getStringResource(R.string.tixian_msg_4));
					return;
				}

				// The button stays disabled until TixianHandler handles the response, so a second
				// request can't be sent while one is pending.
				mViewHolder.showLoading();
				submitBtn.setEnabled(false);
				EventBus.getInstance().post(new CashRequest(cash, payPwd));
				break;
		}
	}

	/**
	 * Called from ResultSubscriber. It doesn't touch views itself; it sends a message to handler,
	 * which updates the screen. Failures carry only the server message and are also reported to
	 * analytics.
	 */
	void handleCashResult(CashResponse cashResp){
		if(!cashResp.isSuccess()){
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = cashResp.getMessage();
			handler.sendMessage(msg);

			AnalyticsTracker.reportError(new ErrorMessage("提现提交", "/charge/doCash", cashResp.getMessage()));
		}else{
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.obj = cashResp;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Fills the record tab from the withdrawal entries of the account flow.
	 */
	void handleRecordList(MoneyRecordListResponse resp){
		// Records are appended and existing items stay; each TradeRecord's typeName is shown as
		// the status.
		if(resp.getRecords() != null){
			for(TradeRecord r : resp.getRecords()){
				RecordItem item = new RecordItem();
				item.setOrderId(String.valueOf(r.tradeId));
				item.setAmount(r.amount);
				item.setStatus(r.typeName);
				item.setTime(r.tradeTime);
				recordItems.add(item);
			}
			recordAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Values under 10 are returned as given. Larger ones are grouped by thousands with 2 to 3
	 * decimals, so "12345.6" becomes "12,345.60". The input must be a decimal string, or
	 * BigDecimal throws NumberFormatException.
	 */
	String formatAmount(String amount){
		if(amount == null) return null;
		BigDecimal a = new BigDecimal(amount);
		if(a.doubleValue() < 10){
			return amount;
		}else{
			DecimalFormat df = new DecimalFormat("#,#00.00#");
			return df.format(a);

		}
	}

	/**
	 * TixianHandler passes code 1 with the success alert, so confirming that alert closes the
	 * screen through finishActivityAndSetResultOK.
	 */
	@Override
	public void onConfirm(int code) {
		if(code == 1){
			this.finishActivityAndSetResultOK(new Intent());
		}
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		// Only the instance subscriber is removed; launchSubscriber is static and stays
		// registered.
		EventBus.getInstance().unregister(resultSubscriber);
	}

	private final EventHandler<CashResponse> resultSubscriber = new ResultSubscriber(this);

	/**
	 * A single static subscriber shared by every instance; it reaches the bus only through
	 * register().
	 */
	private static final EventHandler<ActivityLauncher> launchSubscriber = new LaunchSubscriber();

	public static final void register(){
		EventBus.getInstance().register(launchSubscriber);
	}
}
