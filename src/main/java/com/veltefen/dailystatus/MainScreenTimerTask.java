/*
 * Main-screen loading tick: tick 2 shows the interstitial if loaded, tick 4 cancels and clears the
 * timer, resets the count and closes the dialog.
 */
package com.veltefen.dailystatus;

class MainScreenTimerTask implements Runnable {
	final ActivityMainScreen screen;
	
	MainScreenTimerTask(ActivityMainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void run() {
		screen.tickCount++;

		if (screen.tickCount == 2) {
			if (screen.interstitialAd.isLoaded()) {
				screen.interstitialAd.show();
			}
		}
		if (screen.tickCount == 4) {
			screen.loadingTimer.cancel();
			screen.loadingTimer = null;
			screen.tickCount = 0;
			screen.loadingDialog.dismiss();
		}
	}
	

}
