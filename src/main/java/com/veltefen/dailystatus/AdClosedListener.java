package com.veltefen.dailystatus;

import com.google.android.gms.ads.a_2;

//-----------------------------------------------------------------------------AdClosedListener
class AdClosedListener extends a_2 {

	final ActivityMainScreen screen;

	AdClosedListener(ActivityMainScreen aThis) {
		this.screen = aThis;
	}

	@Override
	public void c() {
		// Each call of c() is handed straight to the screen's showInterstitial.
		this.screen.showInterstitial();
	}
}
