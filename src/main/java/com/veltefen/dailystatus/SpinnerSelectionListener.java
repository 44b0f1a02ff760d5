package com.veltefen.dailystatus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	final ActivityMainScreen screen;

	SpinnerSelectionListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long id) {
		// Any failure here, such as no child at 0 or a child that is not a TextView, is ignored.
		try {
			((TextView) arg0.getChildAt(0)).setVisibility(View.GONE);
		} catch (Exception e) {
		}
		this.screen.categoryIndex = index;
		// Only the first selection skips reloading, and only with a non-empty searchTitle.
		// Clearing firstSelection makes every later selection reload.
		if (!this.screen.firstSelection || this.screen.searchTitle == null || "".equals(this.screen.searchTitle)) {
			this.screen.loadMessages(false);
		}
		this.screen.firstSelection = false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
