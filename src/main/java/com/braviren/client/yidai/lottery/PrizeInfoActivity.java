/*
 * Shows the details of one prize. The LotteryResult comes from the launching intent on first
 * creation and from the saved bundle after recreation. It is handed to PrizeInfoView for display
 * and written back into the bundle when state is saved. The only click handled is the back button.
 */
package com.braviren.client.yidai.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.loan.LotteryResult;

public class PrizeInfoActivity extends BaseActivity<PrizeInfoView> implements View.OnClickListener {
	private LotteryResult prize = null;

	/**
	 * registerLaunchListener puts this shared handler on the bus so launch events for this screen
	 * reach it.
	 */
	private static final EventHandler<ActivityLauncher> launchListener = new PrizeInfoNavigator();
	public static final void registerLaunchListener() {
		EventBus.getInstance().register(launchListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == savedInstanceState) {
			Intent intent = getIntent();
			if (null != intent) {

				prize = LotteryResult.fromIntent(intent);
			}
		} else {
			prize = LotteryResult.fromBundle(savedInstanceState);
		}
		mViewHolder = new PrizeInfoView(this);
		mViewHolder.showPrizeInfo(prize);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (prize != null) {
			prize.fillBundle(outState);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mViewHolder.getBackButton()) {
			onBackPressed();
		}
	}

}
