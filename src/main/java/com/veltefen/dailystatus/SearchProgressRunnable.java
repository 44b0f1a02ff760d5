package com.veltefen.dailystatus;

//-----------------------------------------------------------------------------SearchProgressRunnable
class SearchProgressRunnable implements Runnable {

	final ActivitySearchResult result;

	SearchProgressRunnable(ActivitySearchResult aThis) {
		this.result = aThis;
	}

	@Override
	public void run() {
		this.result.tickCount++;
		// The call to b() happens only on the second tick, and only if a() returns true.
		if (this.result.tickCount == 2 && this.result.interstitialAd.a()) {
			this.result.interstitialAd.b();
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
