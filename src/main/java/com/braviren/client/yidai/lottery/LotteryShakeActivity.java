/*
 * Runs a shake-to-draw screen as a small state machine over state. READY, LOADING and RESULT keep
 * the accelerometer listener unregistered, while SHAKING registers it. requestShake moves to
 * LOADING and posts a FreePrizeDrawRequest. ShakeResultSubscriber delivers the response to
 * onShakeResult, which shows the result and stores the remaining draws, or raises an alert whose
 * confirm returns to SHAKING. onPause and onResume move between SHAKING and READY, and back
 * returns leftTimes to the caller.
 */
package com.braviren.client.yidai.lottery;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanIdLauncher;
import com.braviren.client.yidai.request.FreePrizeDrawRequest;
import com.braviren.client.yidai.request.FreePrizeDrawResponse;
import com.braviren.client.yidai.loan.LotteryIntentData;

public class LotteryShakeActivity extends BaseActivity<LotteryShakeView> implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * State values; only STATE_SHAKING has the sensor listener registered (see applySensorState).
	 */
	static final int STATE_READY = 100;
	static final int STATE_SHAKING = 101;
	static final int STATE_LOADING = 102;
	static final int STATE_RESULT = 103;

	private LotteryIntentData lottery = null;
	/**
	 * Defaults to 1 when the intent lacks the extra; sent as a string with each draw request.
	 */
	private int allPrize = 1;
	private int leftTimes = 0;
	private int state = STATE_SHAKING;

	private static final EventHandler<ActivityLauncher> launchListener = new ShakeNavigator();
	public static final void registerLaunchListener() {
		EventBus.getInstance().register(launchListener);
	}

	private int confirmRequestCode = 188;
	private final EventHandler<FreePrizeDrawResponse> shakeResultListener = new ShakeResultSubscriber(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == savedInstanceState) {
			Intent intent = getIntent();
			if (null != intent) {
				lottery = LotteryIntentData.fromIntent(intent);
				if (null != lottery) {
					// Remaining draws start from the lottery's count and are replaced by each
					// successful draw response.
					leftTimes = lottery.lotteryCount;
				}
				allPrize = intent.getIntExtra("INTENT_KEY_OF_ALLPRIZE", 1);
			}

		} else {
			lottery = LotteryIntentData.fromBundle(savedInstanceState);
			if (null != lottery) {
				leftTimes = lottery.lotteryCount;
			}
			// A saved left-times value takes precedence over the lottery's count; the count is
			// only used when the key is absent.
			leftTimes = savedInstanceState.getInt("STATE_KEY_OF_LEFTTIMES", leftTimes);
			// onSaveInstanceState always writes this key, so the restored value is the saved one.
			allPrize = savedInstanceState.getInt("INTENT_KEY_OF_ALLPRIZE");
		}

		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		mViewHolder = new LotteryShakeView(this);

		// Starts in READY rather than SHAKING: onResume, which follows onCreate, switches to
		// SHAKING and registers the sensor, keeping registration paired with the unregister in
		// onPause.
		mViewHolder.showShaking();
		state = STATE_READY;
		applySensorState();

		EventBus.getInstance().register(shakeResultListener);
	}

	private SensorManager sensorManager = null;

	Vibrator vibrator = null;

	private final int shakeThreshold = 15;

	/**
	 * One object per activity; the same instance is registered and unregistered, so
	 * unregisterListener finds it.
	 */
	private SensorEventListener sensorListener = new ShakeSensorListener(this);

	// Only the shaking state listens to the accelerometer.
	private void applySensorState() {
		switch (state) {
		case STATE_READY:
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			break;
		case STATE_LOADING:
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			break;
		case STATE_RESULT:
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			break;
		case STATE_SHAKING:
			if (sensorManager != null) {
				sensorManager.registerListener(sensorListener,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mViewHolder.toggleNavBar();
		return false;
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// Returned under the key "lefttimes", the key LotteryInfoActivity reads from its draw
		// result.
		data.putExtra("lefttimes", leftTimes);
		finishActivityAndSetResultOK(data);
	}

	@Override
	public void onClick(View v) {
		if (v == mViewHolder.getBackButton()) {
			onBackPressed();
		} else if (v == mViewHolder.getContinueButton()) {
			// Continue turns the sensor back on only while draws remain; otherwise it alerts and
			// the state stays unchanged.
			if (leftTimes > 0) {
				state = STATE_SHAKING;
				applySensorState();
				mViewHolder.showShaking();
			} else {
				alertCancelableMsg(R.string.yaojiang_alert_nochance);
			}
		} else if (v == mViewHolder.getRecordButton()) {
			EventBus.getInstance().post(new LoanIdLauncher(this, lottery.loanId));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (lottery != null) {
			lottery.fillBundle(outState);
		}
		outState.putInt("INTENT_KEY_OF_ALLPRIZE", allPrize);
		outState.putInt("STATE_KEY_OF_LEFTTIMES", leftTimes);
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(shakeResultListener);
	}

	final void requestShake() {
		// Does nothing without lottery data. The sensor is released before posting, so no further
		// shake is sensed while this request is pending.
		if (lottery != null) {
			state = STATE_LOADING;
			applySensorState();
			mViewHolder.showLoading();
			FreePrizeDrawRequest request = new FreePrizeDrawRequest(lottery.loanId,
					String.valueOf(allPrize));
			EventBus.getInstance().post(request);
		}
	}

	@Override
	public void onConfirm(int requestCode) {
		super.onConfirm(requestCode);
		// The alerts raised in onShakeResult use confirmRequestCode; confirming one sets the state
		// back to SHAKING and registers the sensor again.
		if (requestCode == confirmRequestCode) {
			state = STATE_SHAKING;
			applySensorState();
		}
	}

	final void onShakeResult(FreePrizeDrawResponse response) {
		mViewHolder.dismissLoading();
		if (response == null) {
			alertUnCancelableMsg(R.string.local_unknown, confirmRequestCode);
		} else if (response.isSuccess()) {
			state = STATE_RESULT;
			applySensorState();

			// Remaining draws are taken from the server's count, not decremented here.
			leftTimes = response.getHaveCount();
			mViewHolder.showResult(response);
		} else {
			alertUnCancelableMsg(response.getMessage(), confirmRequestCode);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only READY goes back to SHAKING; LOADING and RESULT are kept when the screen returns.
		if (state == STATE_READY) {
			state = STATE_SHAKING;
			applySensorState();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only SHAKING drops to READY, so a pending request or a shown result is kept across a
		// pause.
		if (state == STATE_SHAKING) {
			state = STATE_READY;
			applySensorState();
		}
	}
}
