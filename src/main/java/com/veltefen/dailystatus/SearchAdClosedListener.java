package com.veltefen.dailystatus;

import com.google.android.gms.ads.AdListener;

class SearchAdClosedListener extends AdListener {

		final ActivitySearchResult result;

	SearchAdClosedListener(ActivitySearchResult result) {
		this.result = result;
	}

	@Override
	public void onAdClosed() {
		// Each closed ad is handed straight to the result's loadInterstitial.
		this.result.loadInterstitial();
	}
	}
