package com.veltefen.dailystatus;

import com.google.android.gms.ads.a_2;

class InterstitialAdCallback extends a_2 {
	final ActivityViewMsgDetail detail;
	
	InterstitialAdCallback(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}
	
	/**
	 * Issues a new request through loadInterstitial each time this is called.
	 */
	@Override
	public void c() {
		// Load next ads
		detail.loadInterstitial();
	}
}
