package com.braviren.client.yidai.regist;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
	final RegistActivity activity;
	
	CountdownTask2(RegistActivity act) {
		this.activity = act;
	}
	
	@Override
	public void run() {
		// Runs on the Timer thread, so the button is updated through the handler, never from here.
		activity.countdownSeconds --;
		activity.handler.sendEmptyMessage(1);
	}
}
