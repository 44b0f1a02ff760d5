/*
 * Click handler that does nothing but delegate to the screen's finishActivity, holding no state
 * beyond the screen reference.
 */
package com.veltefen.dailystatus;

import android.view.View;

class ScreenRefreshListener implements View.OnClickListener {
	final ActivityMainScreen screen;

	ScreenRefreshListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		this.screen.finishActivity();
	}

}
