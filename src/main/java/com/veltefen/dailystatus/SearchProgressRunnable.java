package com.veltefen.dailystatus;

class SearchProgressRunnable implements Runnable {

	final ActivitySearchResult result;

	SearchProgressRunnable(ActivitySearchResult result) {
		this.result = result;
	}

	@Override
	public void run() {
		this.result.tickCount++;
		// The ad is shown only on the second tick, and only if it is loaded.
		if (this.result.tickCount == 2 && this.result.interstitialAd.isLoaded()) {
			this.result.interstitialAd.show();
		}
		if (this.result.tickCount == 4) {
			// On the fourth tick the timer is cancelled and cleared, and the count is reset so a
			// later run counts again from zero.
			this.result.loadingTimer.cancel();
			this.result.loadingTimer = null;
			this.result.tickCount = 0;
			this.result.loadingDialog.dismiss();
		}

	}

}
