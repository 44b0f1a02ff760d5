/*
 * Ad listener that requests a new interstitial each time one is closed, so another can be shown
 * later.
 */
package com.veltefen.dailystatus;

import com.google.android.gms.ads.AdListener;

class InterstitialAdCallback extends AdListener {
	final ActivityViewMsgDetail detail;
	
	InterstitialAdCallback(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onAdClosed() {
		// Load next ads
		detail.loadInterstitial();
	}
}
