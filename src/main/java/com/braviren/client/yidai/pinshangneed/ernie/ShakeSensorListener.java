package com.braviren.client.yidai.pinshangneed.ernie;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
	final ErnieShakeActivity activity;

	ShakeSensorListener(ErnieShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// 传感器信息改变时执行该方法
		float[] values = event.values;
		float x = values[0];
		// x轴方向的重力加速度，向右为正
		float y = values[1];
		// y轴方向的重力加速度，向前为正
		float z = values[2];
		// z轴方向的重力加速度，向上为正
		if (Math.abs(x) > 15.0f
				|| Math.abs(y) > 15.0f
				|| Math.abs(z) > 15.0f) {
			// Each such event requests the prize and vibrates for 200 ms.
			activity.requestPrize();
			activity.vibrator.vibrate(200);
		}
	}
}
