package com.veltefen.dailystatus;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

	final ActivityMainScreen screen;

	AdClosedListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onAdClosed() {
		// Each closed ad is handed straight to the screen's loadInterstitial.
		this.screen.loadInterstitial();
	}
}
