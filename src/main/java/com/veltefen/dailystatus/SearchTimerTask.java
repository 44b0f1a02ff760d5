package com.veltefen.dailystatus;

import java.util.TimerTask;

//-----------------------------------------------------------------------------SearchTimerTask
class SearchTimerTask extends TimerTask {
	final ActivitySearchResult result;

	SearchTimerTask(ActivitySearchResult aThis) {
		this.result = aThis;
	}

	@Override
	public void run() {
		// This runs on the Timer's thread. updateOnUi is called from there, not from the UI
		// thread.
		this.result.updateOnUi();
	}
}
