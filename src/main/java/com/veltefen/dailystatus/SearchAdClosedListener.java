package com.veltefen.dailystatus;

import com.google.android.gms.ads.a_2;

//-----------------------------------------------------------------------------SearchAdClosedListener
class SearchAdClosedListener extends a_2 {

		final ActivitySearchResult result;

	SearchAdClosedListener(ActivitySearchResult aThis) {
		this.result = aThis;
	}

	@Override
	public void c() {
		// Each call of c() is handed straight to the result's showInterstitial.
		this.result.showInterstitial();
	}
	}
