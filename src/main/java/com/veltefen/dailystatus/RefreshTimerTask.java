package com.veltefen.dailystatus;

import java.util.TimerTask;

//-----------------------------------------------------------------------------RefreshTimerTask
class RefreshTimerTask extends TimerTask {

	final ActivityMainScreen screen;

	RefreshTimerTask(ActivityMainScreen aThis) {
		this.screen = aThis;
	}

	/**
	 * This runs on the Timer's own thread, so runUpdate is not called on the UI thread.
	 */
	public void run() {
		this.screen.runUpdate();
	}
}
