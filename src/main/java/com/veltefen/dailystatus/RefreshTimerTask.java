/*
 * Timer task whose each run calls the screen's runUpdate on the timer's own thread.
 */
package com.veltefen.dailystatus;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

	final ActivityMainScreen screen;

	RefreshTimerTask(ActivityMainScreen screen) {
		this.screen = screen;
	}

	public void run() {
		this.screen.runUpdate();
	}
}
