package com.braviren.client.yidai.pinshangneed.ernie;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DefaultTabLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;

public class ErnieShakeActivity extends
		BaseActivity<ErnieShakeView> implements
		OnClickListener, OnTouchListener {
	/**
	 * Only STATE_SHAKING keeps the accelerometer listener registered; applyState unregisters it in
	 * every other state.
	 */
	static final int STATE_IDLE = 100;
	static final int STATE_SHAKING = 101;
	static final int STATE_REQUESTING = 102;
	static final int STATE_RESULT = 103;

	private int state = STATE_SHAKING;
	private int requestCode = 188;
	private Handler handler = new ShakeHandler(this);

	private final EventHandler<ErnieMoneyResult> resultListener = new ResultListener(
			this);
	private final static EventHandler<ActivityLauncher> openListener = new OpenActivityListener();

	// 传感器管理对象
	private SensorManager sensorManager = null;
	// 手机轻摇幅度
	private final int shakeThreshold = 15;
	Vibrator vibrator = null;
	private SensorEventListener sensorListener = new ShakeSensorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		mViewHolder = new ErnieShakeView(this);
		mViewHolder.showShakeIcon();
		// The field starts as SHAKING, but onCreate drops to IDLE so the sensor is only registered
		// in onResume.
		state = STATE_IDLE;
		applyState();
		EventBus.getInstance().register(resultListener);
	}

	private void applyState() {
		switch (state) {
		case STATE_IDLE:
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			break;
		case STATE_SHAKING:
			if (sensorManager != null) {
				sensorManager
						.registerListener(sensorListener, sensorManager
								.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
								SensorManager.SENSOR_DELAY_NORMAL);
			}
			break;
		case STATE_REQUESTING:
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			break;
		case STATE_RESULT:
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mViewHolder.toggleNavigationBar();
		return false;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Verified users go to the default tab, others to HitLoanLauncher.
		if (LoginManager.getInstance().isVerified()) {
			EventBus.getInstance().post(
					new DefaultTabLauncher(this, true, true));
		} else {
			EventBus.getInstance().post(
					new HitLoanLauncher(this, true, true));
		}
		this.finishActivityAndSetResultOK(intent);
	}

	@Override
	public void onClick(View view) {
		if (view == mViewHolder.getNavigationButton()) {
			onBackPressed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(resultListener);
	}

	final void requestPrize() {
		// Leaving SHAKING first unregisters the sensor, so further shakes do not post more
		// requests while this one is open.
		state = STATE_REQUESTING;
		applyState();
		mViewHolder.showLoading();
		ErnieMoneyRequest request = new ErnieMoneyRequest(
				String.valueOf(LoginManager.getInstance().getUserId()));
		EventBus.getInstance().post(request);
	}

	@Override
	public void onConfirm(int requestCode) {
		super.onConfirm(requestCode);
		// 188 ties the failure alert's confirm button to a retry, which re-arms shaking.
		if (requestCode == this.requestCode) {
			// retry
			handler.removeMessages(1);
			state = STATE_SHAKING;
			applyState();
		}
	}

	final void handleResult(ErnieMoneyResult result) {
		mViewHolder.dismissLoading();
		if (result == null) {
			this.alertUnCancelableMsg(R.string.local_unknown, requestCode);
		} else if (result.isSuccess()) {
			state = STATE_RESULT;
			applyState();
			mViewHolder.showResult(result);
			// The result view schedules its own back press, so the one below is skipped here.
			return;
		} else {
			this.alertUnCancelableMsg(result.getMessage(), requestCode);
		}
		// Null or failed results close the screen one second later, unless the retry puts it back
		// to SHAKING first.
		scheduleBackPress();
	}

	public void scheduleBackPress() {
		// Dropping the pending message keeps at most one delayed back press queued.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (state == STATE_IDLE) {
			state = STATE_SHAKING;
			applyState();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// REQUESTING and RESULT are left unchanged, since they already have no sensor listener.
		if (state == STATE_SHAKING) {
			state = STATE_IDLE;
			applyState();
		}
	}

	/**
	 * The open listener is static, so one registration serves every launch of this screen.
	 */
	public final static void registerOpenListener() {
		EventBus.getInstance().register(openListener);
	}
}
