/*
 * Timer task that runs on the timer's thread, not the UI thread, and forwards each run to the
 * result's updateOnUi.
 */
package com.veltefen.dailystatus;

import java.util.TimerTask;

class SearchTimerTask extends TimerTask {
	final ActivitySearchResult result;

	SearchTimerTask(ActivitySearchResult result) {
		this.result = result;
	}

	@Override
	public void run() {
		this.result.updateOnUi();
	}
}
