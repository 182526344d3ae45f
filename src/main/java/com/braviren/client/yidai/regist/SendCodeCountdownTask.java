package com.braviren.client.yidai.regist;

import java.util.TimerTask;

class SendCodeCountdownTask extends TimerTask{

	SendCodeCountdownTask(SendCodeListener owner) {
		this.owner = owner;
	}

	final SendCodeListener owner;
	@Override
	public void run() {
		// Runs on the Timer thread, so the UI update is handed to the handler. The immediate first
		// tick shows 59.
		owner.activity.countdownSeconds -=1;
		owner.activity.handler.sendEmptyMessage(1); 
	}

}
