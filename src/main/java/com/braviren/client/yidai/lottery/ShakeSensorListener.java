/*
 * Turns sensor readings into draw requests: each event with any axis above 15 in magnitude calls
 * the activity's requestShake and then vibrates.
 */
package com.braviren.client.yidai.lottery;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 摇动传感监听器
 *
 */
class ShakeSensorListener implements SensorEventListener {

	final LotteryShakeActivity activity;
	
	ShakeSensorListener(LotteryShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccuracyChanged(Sensor framework, int value) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The first three values are read, so the registered sensor has to deliver at least three,
		// or the indexing throws.
		float[] values = event.values;
		float axisX = values[0];
		float axisY = values[1];
		float axisZ = values[2];
		// 任一轴超过阈值即视为一次摇动
		if((Math.abs(axisX) > 15.0F || Math.abs(axisY) > 15.0F || Math
				.abs(axisZ) > 15.0F)) {
			this.activity.requestShake();
			this.activity.vibrator.vibrate(200);
		}

	}

}
