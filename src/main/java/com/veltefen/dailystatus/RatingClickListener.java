/*
 * Click handler that calls AppUtils.rateApp with the screen's activity, leaving that activity open
 * and counting no action.
 */
package com.veltefen.dailystatus;

import android.view.View;
import com.veltefen.util.AppUtils;

class RatingClickListener implements View.OnClickListener {

	final ActivityMainScreen screen;

	RatingClickListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		AppUtils.rateApp(this.screen.activity);
	}

}
