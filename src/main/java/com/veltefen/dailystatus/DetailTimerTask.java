/*
 * Timer task that forwards each tick to the activity, which reposts it on the UI thread.
 */
package com.veltefen.dailystatus;

import java.util.TimerTask;

class DetailTimerTask extends TimerTask {
	final ActivityViewMsgDetail detail;

	DetailTimerTask(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		detail.postTimerTick();
	}
}
