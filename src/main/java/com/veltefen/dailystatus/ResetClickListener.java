/*
 * Click handler that opens the screen's search dialog, then increments Constants.actionCount
 * before calling maybeShowLoading, so that call sees the new count.
 */
package com.veltefen.dailystatus;

import android.view.View;
import com.veltefen.util.Constants;

class ResetClickListener implements View.OnClickListener {

	final ActivityMainScreen screen;

	ResetClickListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		this.screen.showSearchDialog();
		Constants.actionCount++;
		this.screen.maybeShowLoading();
	}

}
