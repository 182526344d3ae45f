/*
 * Holds the account tab's widgets. The constructor inflates the layout, sends every button click
 * to the AccountFragment and limits the three amount texts to half of the first screen-size value.
 * bindAccount copies fresh user info into LoginManager and then shows the LoginManager values, so
 * a null argument just redisplays the cached ones. The fragment and its callbacks toggle the
 * progress bar through showProgress.
 */
package com.braviren.client.yidai.maintab.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.UserInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

public class AccountView extends BaseViewHolder {

	private View rootView = null;

	private TextView accountNameButton = null; // 用户名
	private Button myInvestButton = null; // 我的投资
	private TextView balanceText = null;
	private TextView totalProfitText = null;
	private TextView expectProfitText = null;

	private Button flowButton = null;
	private Button interestBoostButton = null;
	private Button vipButton = null;
	private Button inviteButton = null;
	private Button modifyAccountButton = null;

	private ProgressBar progressBar = null; // 进度条

	private Button withdrawButton = null;
	private Button rechargeButton = null;
	private Button transferButton = null;

	public AccountView(AccountFragment mainTab, LayoutInflater inflater) {
		super(mainTab);

		rootView = inflater.inflate(R.layout.tab_c_layout, null);
		accountNameButton = (TextView) rootView.findViewById(R.id.account_name_btn);
		myInvestButton = (Button) rootView.findViewById(R.id.account_myinvest);
		balanceText = (TextView) rootView.findViewById(R.id.account_balance_text);
		totalProfitText = (TextView) rootView.findViewById(R.id.account_total_profit_text);
		expectProfitText = (TextView) rootView.findViewById(R.id.account_expect_profit_text);

		flowButton = (Button) rootView.findViewById(R.id.account_flow_btn);

		withdrawButton = (Button) rootView.findViewById(R.id.tixian_btn);
		rechargeButton = (Button) rootView.findViewById(R.id.chongzhi_btn);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

		interestBoostButton = (Button) rootView.findViewById(R.id.jiaxiyaojiang);
		vipButton = (Button) rootView.findViewById(R.id.my_vip);
		inviteButton = (Button) rootView.findViewById(R.id.my_invite);
		modifyAccountButton = (Button) rootView.findViewById(R.id.modify_account_btn);

		transferButton = (Button) rootView.findViewById(R.id.mytranfer_btn);
		// The transfer button is hidden but still wired to the fragment.
		transferButton.setVisibility(View.GONE);

		myInvestButton.setOnClickListener(mainTab);
		accountNameButton.setOnClickListener(mainTab);
		flowButton.setOnClickListener(mainTab);
		withdrawButton.setOnClickListener(mainTab);
		interestBoostButton.setOnClickListener(mainTab);
		rechargeButton.setOnClickListener(mainTab);
		vipButton.setOnClickListener(mainTab);
		inviteButton.setOnClickListener(mainTab);
		modifyAccountButton.setOnClickListener(mainTab);
		transferButton.setOnClickListener(mainTab);

		// Each amount text is capped at half of sizes[0]; for example, 1080 gives a maximum width
		// of 540.
		int[] sizes = AppInfoUtil.getScreenSize();
		balanceText.setMaxWidth(sizes[0] / 2);
		totalProfitText.setMaxWidth(sizes[0] / 2);
		expectProfitText.setMaxWidth(sizes[0] / 2);
	}


	void bindAccount(UserInfo userInfo) {
		try {
			// A null argument (as createView passes) skips the copy, and the texts are then filled
			// from what LoginManager already holds.
			if (null != userInfo) {
				LoginManager.getInstance().setCash(userInfo.getCash());
				LoginManager.getInstance().setVerified(userInfo.isInvest());
				LoginManager.getInstance().setNickName(userInfo.getNickName());
				LoginManager.getInstance().setToBeCollectedInterest(userInfo.getToBeCollectedInterest());
				LoginManager.getInstance().setTotalEarnings(userInfo.getTotalEarnings());
			}
			accountNameButton.setText(LoginManager.getInstance().getNickName());
			balanceText.setText(LoginManager.getInstance().getCash());
			totalProfitText.setText(LoginManager.getInstance().getTotalEarnings());
			expectProfitText.setText(LoginManager.getInstance().getToBeCollectedInterest());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showProgress(boolean showProgress) {
		progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
	}

	void refreshBalance() {
		String money = LoginManager.getInstance().getCash();
		// Null or empty cash leaves the text as it is. Otherwise the suffix is added once:
		// "100.00" becomes "100.00元", while "100.00元" stays unchanged.
		if (null != money && money.length() > 0) {
			if (money.indexOf("元") == -1) {
				money += "元";
			}
			balanceText.setText(money);
		}
	}

	@Override
	protected void release() {
	}

	View getRootView() {
		return rootView;
	}

}
