/*
 * Runs on the UI thread once per loading-dialog tick: tick 2 shows the interstitial if loaded,
 * tick 4 stops the timer, resets the count and closes the dialog.
 */
package com.veltefen.dailystatus;

class AdTickRunnable implements Runnable {
	final ActivityViewMsgDetail detail;

	AdTickRunnable(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		detail.adTicks++;
		if (detail.adTicks == 2) {
			if (detail.interstitialAd.isLoaded()) {
				detail.interstitialAd.show();
			}
		}
		if (detail.adTicks == 4) {
			detail.loadingTimer.cancel();
			detail.loadingTimer = null;
			detail.adTicks = 0;
			detail.loadingDialog.dismiss();
		}
	}
}
