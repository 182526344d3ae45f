/*
 * Builds the charge result screen on its activity and shows the balance. The constructor inflates
 * the layout and makes the activity the click listener for the back button and the three action
 * buttons. The activity then calls showBalance, and compares clicked views against the getters to
 * tell which button fired.
 */
package com.braviren.client.yidai.charge;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class ChargeResultViewHolder extends BaseViewHolder {
	private ChargeResultActivity activity = null;

	private NavigationBar navigationBar = null;
	private View rightView = null;
	
	
	private TextView balanceText = null;
	private Button investButton = null;
	private Button homeButton = null;
	private Button recordButton = null;

	public ChargeResultViewHolder(ChargeResultActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	@Override
	protected void release() {

	}

	/**
	 * Sets the balance text. A false showInvest hides the invest button with GONE, so the button
	 * also gives up its layout space.
	 */
	public void showBalance(String balance, boolean showInvest) {
		balanceText.setText(balance);
		if (showInvest) {
			investButton.setVisibility(View.VISIBLE);
		}
		else {
			investButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Must run before any getter or showBalance is used, because every view field stays null until
	 * it is looked up here.
	 */
	private void initViews() {
		activity.setContentView(R.layout.activity_chargeresult);

		navigationBar = (NavigationBar) activity.findViewById(R.id.investresult_navi);
		navigationBar.setTitle(R.string.chongzhi_result_title);
		rightView = navigationBar.addBackButton();
		rightView.setOnClickListener(activity);

		balanceText = (TextView) activity.findViewById(R.id.chongzhi_result_yue);
		investButton = (Button) activity.findViewById(R.id.chongzhi_result_goto_touzi);
		investButton.setOnClickListener(activity);
		homeButton = (Button) activity.findViewById(R.id.chongzhi_result_goto_home);
		homeButton.setOnClickListener(activity);
		recordButton = (Button) activity.findViewById(R.id.chongzhi_result_goto_record);
		recordButton.setOnClickListener(activity);
	}

	public View getInvestButton() {
		return investButton;
	}

	public View getHomeButton() {
		return homeButton;
	}

	public View getRecordButton() {
		return recordButton;
	}

	public View getRightView() {
		return rightView;
	}
}
