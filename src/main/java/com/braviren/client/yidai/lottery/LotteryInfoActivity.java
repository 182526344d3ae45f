/*
 * Shows one lottery's details and routes the user's taps to other screens by posting launch events
 * on the event bus. The lottery data comes from the launching intent on first creation and from
 * the saved bundle after recreation. It is bound into LotteryInfoViewHolder and written back to
 * the bundle when state is saved. Tapping draw opens a screen for result with REQUEST_CODE_DRAW.
 * When that screen returns a left-times count, the used and remaining counts are updated here and
 * bound again.
 */
package com.braviren.client.yidai.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanIdLauncher;
import com.braviren.client.yidai.intents.PrizeLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.loan.LotteryIntentData;

public class LotteryInfoActivity extends BaseActivity<LotteryInfoViewHolder>
		implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Request code for the draw screen; onActivityResult only reacts to results that carry this
	 * code and have data.
	 */
	private static final int REQUEST_CODE_DRAW = 102;
	private LotteryIntentData lottery = null;

	/**
	 * One handler shared by every instance; registerLaunchListener puts it on the bus so launch
	 * events for this screen reach it.
	 */
	private static final EventHandler<ActivityLauncher> launchListener = new LotteryInfoLauncher();

	public static final void registerLaunchListener() {
		EventBus.getInstance().register(launchListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == savedInstanceState) {
			Intent intent = getIntent();
			if (null != intent) {

				lottery = LotteryIntentData.fromIntent(intent);
			}
		} else {
			lottery = LotteryIntentData.fromBundle(savedInstanceState);
		}
		// The holder sets the content view and wires this activity as click and touch listener, so
		// it is created before any data is bound.
		mViewHolder = new LotteryInfoViewHolder(this);
		mViewHolder.bindLottery(lottery);
	}

	@Override
	public void onBackPressed() {
		// Back always finishes with RESULT_OK and no result data.
		finishActivityAndSetResultOK(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_DRAW && null != data) {
			int lefttimes = data.getIntExtra("lefttimes", 0);
			// Draws spent on the other screen are the old remaining count minus what it reports as
			// left: with lotteryCount 5 and lefttimes 2, lotteryUse grows by 3 and lotteryCount
			// becomes 2.
			lottery.lotteryUse += lottery.lotteryCount - lefttimes;
			lottery.lotteryCount = lefttimes;
			mViewHolder.bindLottery(lottery);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mViewHolder.getBackButton()) {
			onBackPressed();
		} else if (v == mViewHolder.getDrawButton()) {
			// Draw only launches while chances remain; the selected mode (0 when the time radio is
			// checked, otherwise 1) is sent with it.
			if (lottery.lotteryCount > 0) {
				EventBus.getInstance().post(
						new PrizeLauncher(this, REQUEST_CODE_DRAW, lottery,
								mViewHolder.getSelectedTimeMode()));
			} else {
				super.alertCancelableMsg(R.string.yaojiang_no_chance);
			}
		} else if (v == mViewHolder.getRecordButton()) {
			EventBus.getInstance().post(new LoanIdLauncher(this, lottery.loanId));
		} else if (v == mViewHolder.getRuleView()) {
			// The rules page URL is built from the current environment's base URL, so it follows
			// whichever environment is active.
			String newurl = EnvironmentProvider.get().getBaseUrl() + "/common/getLotteryInfo";

			EventBus.getInstance().post(new UrlTitleLauncher(this, newurl));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (lottery != null) {
			lottery.fillBundle(outState);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mViewHolder.toggleNavigationBar();
		// Returning false leaves the touch unconsumed, so other handling of the same event still
		// runs.
		return false;
	}

}
