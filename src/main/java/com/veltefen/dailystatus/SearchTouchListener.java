/*
 * Touch listener that forwards every event to the result's handleSwipe and returns its answer,
 * which tells Android whether the touch was consumed.
 */
package com.veltefen.dailystatus;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	final ActivitySearchResult result;

	SearchTouchListener(ActivitySearchResult result) {
		this.result = result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.result.handleSwipe(v, event);
	}
}
