/*
 * Shows the outcome of cancelling or publishing a transfer, taking the action, loan title and
 * amount from the launching intent. Action 0 keeps the layout's own result and amount texts and
 * uses the cancel title; action 1 swaps in the publish texts. Each of the two list buttons posts a
 * launcher event and then finishes with RESULT_OK carrying the action, which MyTransferActivity
 * uses to choose a page. The home button posts a home launcher and finishes without setting a
 * result.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.IdleLauncher;
import com.braviren.client.yidai.intents.StubLauncher;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;

public class MyTransferResultActivity extends Activity implements View.OnClickListener{

	
	/**
	 * 事件监听对象
	 */
	private static final EventHandler<ActivityLauncher> resultListener = new MyTransferResultOpenHandler();
	/**
	 * 导航栏
	 */
	private NavigationBar  navigationBar = null;
	
	private TextView resultTitle;
	private TextView titleValue;
	private TextView amountLabel;
	private TextView amountValue;
	private Button myInvestButton;
	private Button myTransferButton;
	private Button homeButton;
	/*
	 * 0：取消转让
	 * 1：发布转让
	 */
	private int action = 0;
	private String title = "";
	private String amount = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytransfer_result);
		// A missing action extra reads as 0, which is the cancel case.
		action = this.getIntent().getIntExtra("action", 0);
		title = getIntent().getStringExtra("title");
		amount = getIntent().getStringExtra("amount");
		this.initViews();
	}
	
	
	private void initViews(){
		navigationBar = (NavigationBar) findViewById(R.id.investresult_navi);
		resultTitle = (TextView)findViewById(R.id.result_title);
		titleValue = (TextView)findViewById(R.id.title_value);
		amountLabel = (TextView)findViewById(R.id.amount_txt);
		amountValue = (TextView)findViewById(R.id.amount_value);
		myInvestButton = (Button)findViewById(R.id.to_myinvest);
		myTransferButton = (Button)findViewById(R.id.to_mytransfer);
		homeButton = (Button)findViewById(R.id.to_home);
		titleValue.setText(title);
		// The amount string is parsed and formatted again, so it shows in the FormatUtils money
		// format whatever form the sender used.
		amountValue.setText(FormatUtils.formatMoney(FormatUtils.parseMoney(amount), false));
		myInvestButton.setOnClickListener(this);
		myTransferButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// An action other than 0 or 1 leaves the layout's default title and texts in place.
		if(action == 0){
			navigationBar.setTitle(R.string.transfer_cancel_success_title);
			
		}else if(action == 1){
			navigationBar.setTitle(R.string.transfer_success_title);
			resultTitle.setText(AppInfoUtil.getStringResource(R.string.transfer_success_des));
			amountLabel.setText(AppInfoUtil.getStringResource(R.string.transfer_amount_title));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_myinvest:
			EventBus.getInstance().post(new IdleLauncher(this));
			Intent intent = new Intent();
			// The action is passed back so the receiving screen can choose the page that matches
			// the operation just finished.
			intent.putExtra("action", action);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.to_mytransfer:
			EventBus.getInstance().post(new StubLauncher(this));
			Intent intent1 = new Intent();
			intent1.putExtra("action", action);
			setResult(Activity.RESULT_OK,intent1);
			finish();
			break;
		case R.id.to_home:
			HitLoanLauncher startHome = new HitLoanLauncher(this, true, true);
			EventBus.getInstance().post(startHome);
			finish();
			break;
		default:
			break;
		}
	}

	public static final void register() {
		EventBus.getInstance().register(resultListener);
	}
	
}
