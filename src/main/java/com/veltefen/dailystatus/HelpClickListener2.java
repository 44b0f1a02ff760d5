/*
 * Click handler that starts ActivityHelp from the screen's activity and then finishes that
 * activity, so the help screen replaces it instead of stacking on it.
 */
package com.veltefen.dailystatus;

import android.content.Intent;
import android.view.View;

class HelpClickListener2 implements View.OnClickListener {

	final ActivityMainScreen screen;

	HelpClickListener2(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.screen.activity, ActivityHelp.class);
		this.screen.activity.startActivity(i);
		this.screen.activity.finish();
	}

}
