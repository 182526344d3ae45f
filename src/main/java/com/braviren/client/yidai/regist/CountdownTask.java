/*
 * Runs on the Timer's thread for each tick. It decrements the activity's countdown and sends what
 * 1 to the activity's handler, which redraws the button.
 */
package com.braviren.client.yidai.regist;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final QuickPayVCodeListener outer;

	CountdownTask(QuickPayVCodeListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.countdownSeconds--;
		outer.activity.handler.sendEmptyMessage(1);
	}
}
