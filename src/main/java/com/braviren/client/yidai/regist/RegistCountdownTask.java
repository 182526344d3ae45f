package com.braviren.client.yidai.regist;

import java.util.TimerTask;

class RegistCountdownTask extends TimerTask {
	final RegistActivity activity;
	
	RegistCountdownTask(RegistActivity act) {
		this.activity = act;
	}
	
	@Override
	public void run() {
		// Runs on the Timer thread, so the button is updated through the handler, never from here.
		activity.countdownSeconds --;
		activity.handler.sendEmptyMessage(1);
	}
}
